/*
 * Shows the custom alert dialog layout and forwards remote D-pad presses to the
 * CustomAlertDialogFragment it contains.
 */
package com.norbelor.modisofttv.activity.custom_alert_dialog

import android.os.Bundle
import android.view.KeyEvent

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.base.BaseActivity

class CustomAlertDialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_alert_dialog)
    }

    /**
     * Only key-down events for up, down and center are forwarded, as codes 1, 2 and 3. They go
     * only to a CustomAlertDialogFragment found in R.id.customAlertDialogFragment. The event is
     * still passed to super afterwards, so default handling also runs. For example, DPAD_DOWN
     * calls remoteButtonClicked(2) and then the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                supportFragmentManager.findFragmentById(R.id.customAlertDialogFragment).let { fragment ->
                    if (fragment is CustomAlertDialogFragment) {
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP -> {
                                fragment.remoteButtonClicked(1)
                            }
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                fragment.remoteButtonClicked(2)
                            }
                            KeyEvent.KEYCODE_DPAD_CENTER -> {
                                fragment.remoteButtonClicked(3)
                            }
                        }
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
