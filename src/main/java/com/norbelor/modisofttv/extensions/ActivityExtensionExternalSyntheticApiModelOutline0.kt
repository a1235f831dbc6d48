package com.norbelor.modisofttv.extensions

import android.app.NotificationChannel

object ActivityExtensionExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(s: String, sequence: CharSequence, i: Int): NotificationChannel {
        return NotificationChannel(s, sequence, i)
    }

    @JvmStatic
    fun m() {}
}
