/*
 * Shows a leanback guided-step yes/no prompt and reports the choice to its contract. newInstance
 * packs the text and icon into the fragment's arguments. onCreateGuidance and onCreateActions read
 * them back when the step is built. A click on either action is turned into one boolean passed to
 * onSelection.
 */
package com.norbelor.modisofttv.activity.common

import android.content.Context
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import com.norbelor.modisofttv.R

class AlertSelectionFragment : BaseGuidedStepFragment<DialogContractInterface>() {

    companion object {

        /**
         * The keys are DialogActivity's constants, so both classes must agree on them. The yes
         * text goes under the positive key and the no text under the negative key.
         */
        fun newInstance(title: String, @DrawableRes icon: Int, desc: String, yes:String, no:String): AlertSelectionFragment {
            val args = Bundle().also {
                it.putString(DialogActivity.ARG_TITLE, title)
                it.putInt(DialogActivity.ARG_ICON_RES, icon)
                it.putString(DialogActivity.ARG_NEGATIVE, no)
                it.putString(DialogActivity.ARG_POSITIVE, yes)
                it.putString(DialogActivity.ARG_DESC, desc)
            }
            return AlertSelectionFragment().also { it.arguments = args }
        }
    }

    /**
     * If the icon argument is missing or is 0, R.drawable.logo_4 is shown instead. A missing title
     * or description becomes an empty string.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?)
            = GuidanceStylist.Guidance(
        arguments?.getString(DialogActivity.ARG_TITLE) ?: "",
        arguments?.getString(DialogActivity.ARG_DESC) ?: "",
        "",
        with(
            arguments?.getInt(DialogActivity.ARG_ICON_RES) ?: 0) { ContextCompat.getDrawable(requireContext(), if (this != 0) this else R.drawable.logo_4)
        }
    )

    /**
     * Without a context no actions are added. The positive action gets id 0 and the negative
     * action gets id 1, and onGuidedActionClicked depends on those ids.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val ctx = context ?: return

        var yes = arguments?.getString(DialogActivity.ARG_POSITIVE) ?: ""
        addAction(actions, 0, yes, "", ctx)
        var no = arguments?.getString(DialogActivity.ARG_NEGATIVE) ?: ""

        addAction(actions, 1, no, "", ctx)
    }

    /**
     * Only id 0 counts as positive. Any other id, including 1, reports false.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 0L) {
            getContract()?.onSelection(true)
        } else {
            getContract()?.onSelection(false)
        }
    }

    private fun addAction(actions: MutableList<GuidedAction>, id: Long, title: String, desc: String, ctx: Context) {
        GuidedAction.Builder(ctx)
            .id(id)
            .title(title)
            .description(desc)
            .build().also { actions.add(it) }
    }
}
