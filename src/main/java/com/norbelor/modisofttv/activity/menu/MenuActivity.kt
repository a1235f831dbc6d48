/*
 * Shows the menu layout and turns D-pad up, down and center presses into calls to
 * MenuFragment.remoteButtonClicked with 1, 2 and 3.
 */
package com.norbelor.modisofttv.activity.menu

import android.os.Bundle
import android.view.KeyEvent
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.base.BaseActivity

class MenuActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        handleBackPressedForMenu()
    }

    /**
     * Only key-down events are forwarded, so a press reaches the fragment once and not again on
     * release. Every event still goes to super, so normal focus and click handling also runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN) {

            when(event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER -> {

                    // If this fragment is missing or is not a MenuFragment, the safe cast yields
                    // null and the key is not forwarded.
                    val menuFragment = supportFragmentManager.findFragmentById(R.id.menuFragment)

                    (menuFragment as? MenuFragment)?.apply {

                        when(event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP -> remoteButtonClicked(1)
                            KeyEvent.KEYCODE_DPAD_DOWN -> remoteButtonClicked(2)
                            KeyEvent.KEYCODE_DPAD_CENTER -> remoteButtonClicked(3)
                        }
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
