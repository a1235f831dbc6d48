/*
 * Builds a NotificationChannel from id, name and importance through a static function callable
 * from Java.
 */
package com.norbelor.modisofttv.extensions

import android.app.NotificationChannel

object NotificationChannelHelper {
    @JvmStatic
    fun createNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun m() {}
}
