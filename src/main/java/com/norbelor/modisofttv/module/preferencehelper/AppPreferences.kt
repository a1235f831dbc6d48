/*
 * Keeps the device identifier in a private SharedPreferences file. The constructor is private, so
 * instances come from the SingletonHolder companion.
 */
package com.norbelor.modisofttv.module.preferencehelper

import android.content.Context
import android.content.SharedPreferences
import com.norbelor.modisofttv.module.singletonholder.SingletonHolder

class AppPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getDeviceId(): String {
        // An unset id reads as "", the same as an id saved as null or as empty, so callers cannot
        // tell these cases apart.
        return preferences.getString(KEY_DEVICE_ID, null) ?: ""
    }

    fun setDeviceId(deviceId: String?) {
        // apply updates the in-memory value at once and writes the file asynchronously.
        preferences.edit().putString(KEY_DEVICE_ID, deviceId ?: "").apply()
    }

    companion object : SingletonHolder<AppPreferences, Context>(::AppPreferences) {
        private const val PREFERENCES_NAME = "com.norbelor.modisofttv.AppPreferences"
        private const val KEY_DEVICE_ID = "KeyDeviceId"
    }
}
