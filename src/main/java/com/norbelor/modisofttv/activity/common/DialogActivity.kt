/*
 * Hosts the yes/no prompt as a full activity. It copies the title, description, icon and button
 * texts from its launching Intent into an AlertSelectionFragment, then turns the user's choice
 * into the activity result.
 */
package com.norbelor.modisofttv.activity.common

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment

class DialogActivity : FragmentActivity(), DialogContractInterface {

    companion object {
        val ARG_TITLE = "arg_title"
        val ARG_POSITIVE = "arg_yes"
        val ARG_NEGATIVE = "arg_no"
        val ARG_ICON_BITMAP = "arg_icon_bitmap"
        val ARG_DESC = "arg_desc"
        val ARG_ICON_RES = "arg_icon_res"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one of another type, becomes 0 or an empty string. The fragment then
        // shows its fallback icon and blank text.
        val iconRes = intent.extras?.get(ARG_ICON_RES) as? Int ?: 0
        val positive = intent.extras?.get(ARG_POSITIVE) as? String ?: ""
        val negative = intent.extras?.get(ARG_NEGATIVE) as? String ?: ""
        val desc = intent.extras?.get(ARG_DESC) as? String ?: ""
        val title = intent.extras?.get(ARG_TITLE) as? String ?: ""

        GuidedStepSupportFragment.add(supportFragmentManager, AlertSelectionFragment.newInstance(title, iconRes, desc, positive, negative))
    }

    /**
     * A positive choice gives RESULT_OK and a negative one gives RESULT_CANCELED. The activity
     * finishes either way.
     */
    override fun onSelection(positive: Boolean) {
        if (positive) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }
}
