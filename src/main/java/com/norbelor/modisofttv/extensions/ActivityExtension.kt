/*
 * Extension functions on Activity for navigation, hiding the keyboard, exiting the app, returning
 * a result, measuring the usable screen and reading intent extras. gotoActivity and goBack run
 * their work through runOnUiThread, so callers on any thread can use them. goBackWithObject hands
 * a value back to the caller through the result Intent.
 */
package com.norbelor.modisofttv.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import com.norbelor.modisofttv.model.MSSize
import com.norbelor.modisofttv.module.msconstants.KeyViewModel
import kotlin.reflect.KClass

fun Activity.gotoActivity(cls: KClass<out Activity>,
                          finish: Boolean = false,
                          extras: Map<String, Any?>? = null) {

    runOnUiThread {
        val i = Intent(this,cls.java)
        extras?.forEach { i.addExtra(it.key, it.value) }
        startActivity(i)
        // finish runs only after startActivity, so the new screen launches before this one closes;
        // with the default false, pressing back returns here.
        if (finish) this@gotoActivity.finish()
    }
}

fun Activity.hideKeyboard() {
    // With nothing focused there is no window token, so the call does nothing.
    currentFocus?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Activity.exitApp() {
    // finishAffinity closes this task's activities, then exitProcess ends the process, so no code
    // after this call runs.
    finishAffinity()
    kotlin.system.exitProcess(0)
}

fun <T> Activity.goBack(cls: Class<T>) {
    runOnUiThread {
        startActivity(Intent(this, cls).apply {
            // CLEAR_TOP removes the activities above an existing instance of cls instead of
            // stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }
}

fun Activity.goBackWithObject(obj: Any?) {
    val intent = Intent()

    // A null obj still returns RESULT_OK, just with no extra attached.
    if (obj != null) {
        intent.addExtra(KeyViewModel, objectToJsonString(obj))
    }

    setResult(Activity.RESULT_OK, intent)
    finish()
}

@Suppress("DEPRECATION")
fun Activity.screenSize(): MSSize {

    // On API 30 and later, system bar insets are subtracted even when the bars are hidden:
    // 1920x1080 bounds with a 48px bottom bar give 1920x1032. The older path returns the raw
    // display metrics.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics
        val insetsIgnoringVisibility = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars())
        return MSSize(windowMetrics.bounds.width() - insetsIgnoringVisibility.left - insetsIgnoringVisibility.right,
            windowMetrics.bounds.height() - insetsIgnoringVisibility.top - insetsIgnoringVisibility.bottom)
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return MSSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}

inline fun <reified T> Activity.getExtra(extra: String): T? {
    val extras = intent.extras
    // A missing key gives null; a stored value of another type throws ClassCastException.
    return extras?.get(extra) as T?
}
