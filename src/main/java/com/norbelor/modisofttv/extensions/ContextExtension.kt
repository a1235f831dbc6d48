/*
 * Context helpers for main-thread dispatch, Toasty toasts, string and color lookups, app version,
 * connectivity, dp/px/sp conversion and restarting services. showToast relies on runOnUiThread,
 * which posts through ContextHelper.handler when called off the main thread.
 */
package com.norbelor.modisofttv.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Toast
import es.dmoral.toasty.Toasty

fun Context.runOnUiThread(f: Context.() -> Unit) {
    // Run directly when already on the main thread, otherwise post to it
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f()
    } else ContextHelper.handler.post { f() }
}

fun Context.showToast(message: CharSequence, duration : Int = Toast.LENGTH_SHORT) : Toast? {

    var toast : Toast? = null

    runOnUiThread {
        try {
            toast = Toasty.normal(this,message, duration)
            toast?.show()
        } catch (e: Exception) { }
    }

    // Off the main thread the block is only posted, so this returns null before the toast exists;
    // on the main thread it is the shown toast, or null if creation threw.
    return toast
}

fun Context.resString(id: Int): String = resources.resString(id)

fun Context.resColorId(id: Int): Int = resources.resColorId(id)

fun Context.appVersion(): String {
    // Gives an empty string when the package is not found or versionName is null.
    return try {
        packageName?.let {
            packageManager?.getPackageInfo(it, 0)?.versionName
        } ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

fun Context.isOnline(): Boolean {
    val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE)
    val networkInfo = (connMgr as ConnectivityManager).activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

/**
 * For example, 16 dp at density 2.0 gives 32.0 px.
 */
fun Context.dpToPx(dp: Number): Double {
    return dp.toDouble() * resources.displayMetrics.density
}

fun Context.pxToDp(px: Float) = px / resources.displayMetrics.density

fun Context.pxToSp(px: Float) = px / resources.displayMetrics.scaledDensity

fun <T> Context.startMyService(cls: Class<T>, extras: Map<String, Any?>? = null) {
    val intent = Intent(this, cls)
    extras?.forEach { intent.addExtra(it.key, it.value) }
    // Stopping first replaces any running instance, so this start carries the new extras.
    stopMyService(cls, extras)
    startService(intent)
}

fun <T> Context.stopMyService(cls: Class<T>, extras: Map<String, Any?>? = null) {
    stopService(Intent(this, cls))
}
