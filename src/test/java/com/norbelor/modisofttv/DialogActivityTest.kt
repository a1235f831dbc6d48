/*
 * Checks that DialogActivity, started with a title, a description, an icon and two button labels
 * as extras, shows them in that order and finishes with RESULT_OK for the first action and
 * RESULT_CANCELED for the second. A nested helper opens a fresh dialog on one shared AppHost for
 * each answer, clicks the action at the given position and returns the result code the activity
 * set.
 */
package com.norbelor.modisofttv

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.leanback.app.GuidedStepSupportFragment
import com.norbelor.modisofttv.activity.common.DialogActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The yes/no dialog (DialogActivity with AlertSelectionFragment) from its intent extras. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class DialogActivityTest {

    @Test
    fun yesEndsWithOkAndNoWithCanceled() {
        TestSupport.prepare()
        val host = AppHost()
        fun answer(position: Int): Int {
            // start returns the activity it launched. The extras give every text and the icon the
            // dialog shows.
            val dialog = host.start(
                Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java)
                    .putExtra(DialogActivity.ARG_TITLE, "Restart playback?")
                    .putExtra(DialogActivity.ARG_DESC, "The playlist starts again.")
                    .putExtra(DialogActivity.ARG_ICON_RES, R.drawable.back_1)
                    .putExtra(DialogActivity.ARG_POSITIVE, "Restart")
                    .putExtra(DialogActivity.ARG_NEGATIVE, "Keep playing")
            ) as DialogActivity
            // The guided-step fragment fills its views after the start, so the texts are read only
            // once some are shown.
            host.waitFor("dialog") { host.texts().isNotEmpty() }
            assertEquals(listOf("Restart playback?", "The playlist starts again.", "Restart", "Keep playing"), host.texts())
            // The icon's drawable is matched through its Robolectric shadow, by the resource it
            // was created from.
            val icon = dialog.findViewById<ImageView>(androidx.leanback.R.id.guidance_icon)!!.drawable
            assertEquals(R.drawable.back_1, shadowOf(icon).createdFromResId)

            // The position counts the actions in the list: 0 is Restart and 1 is Keep playing.
            GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(dialog.supportFragmentManager)!!
                .getActionItemView(position).performClick()
            // Lets the click's work run so the activity can set its result and start finishing.
            host.step()
            assertEquals(true, dialog.isFinishing)
            return shadowOf(dialog).resultCode
        }
        // Each call opens a new dialog, so both answers are checked on a fresh activity with the
        // same extras.
        assertEquals(Activity.RESULT_OK, answer(0))
        assertEquals(Activity.RESULT_CANCELED, answer(1))
        host.stop()
    }
}
