/*
 * Device identity helpers: manufacturer and model come from Build, and the device id is cached in
 * app preferences after its first read of the system ANDROID_ID.
 */
package com.norbelor.modisofttv.extensions

import android.os.Build
import android.provider.Settings
import com.norbelor.modisofttv.module.app.App

fun getManufacturer(): String = Build.MANUFACTURER

fun getModel(): String = Build.MODEL

fun getDeviceId(): String {
    var deviceId = App.appPreferences.getDeviceId()
    if (deviceId.isNotEmpty()) return deviceId
    deviceId = try {
        Settings.Secure.getString(App.applicationContext().contentResolver,
            Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        ""
    }
    // An empty id from a failed lookup is stored too, so a later call retries.
    App.appPreferences.setDeviceId(deviceId)
    return deviceId
}

fun createDeviceNameForServer(): String = String.format("%s (%s)", getManufacturer(), getModel())
