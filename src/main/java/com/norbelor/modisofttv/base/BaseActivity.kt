/*
 * Shared activity behaviour: keeps the screen on while resumed, rotates a RotateLayout by an
 * orientation's angle, and sends back presses and the TV menu key to the menu screen. Subclasses
 * call rotateActivity and handleBackPressedForMenu themselves.
 */
package com.norbelor.modisofttv.base

import android.os.AsyncTask
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.activity.menu.MenuActivity
import com.norbelor.modisofttv.activity.menu.MenuViewModel
import com.norbelor.modisofttv.extensions.gotoActivity
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

open class BaseActivity : FragmentActivity() {
    /**
     * When false, the callback from handleBackPressedForMenu still consumes back presses but does
     * nothing.
     */
    var canProcessBack = true

    fun rotateActivity(enumOrientation: EnumOrientation) {
        val angleToRotate = enumOrientation.angleToRotate()
        // An angle of zero leaves the layout untouched. The view update runs on the UI thread, and
        // nothing happens if no view has that id.
        if (angleToRotate != 0) {
            runOnUiThread(Runnable { (findViewById<RotateLayout>(R.id.rotateLayout))?.angle = angleToRotate })
        }
    }

    fun handleBackPressedForMenu() {
        onBackPressedDispatcher.addCallback {
            if (canProcessBack) {
                try {
                    if (isTaskRoot) { //If last screen -> go to Menu screen
                        goToMenuScreen()
                    } else {  //Go to Previous activity
                        finish()
                    }
                } catch (ex: Exception) {
                    finish()
                }
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only in TV mode and outside the menu screen does a MENU key-down open the menu. The
        // event still goes to the default dispatch.
        if (MSResources.getAppUiModeType() == UiModeType.TV) {
            if (this !is MenuActivity) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_MENU -> {
                            goToMenuScreen()
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun goToMenuScreen() {
        //Go to Menu Screen
        AsyncTask.execute {
            val keyValueMap = mapOf(
                Pair(
                    "MenuViewModel",
                    Gson().toJson(MenuViewModel(DependencyContainer.appDataRepository.appData))
                )
            )
            gotoActivity(MenuActivity::class, false, extras = keyValueMap)
        }
    }
}
