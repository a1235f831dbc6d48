/*
 * Sends a local broadcast for an action, with extras added through addExtra, so a null or
 * unsupported value adds nothing for its key.
 */
package com.norbelor.modisofttv.extensions

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun LocalBroadcastManager.broadcast(action: String, extras: Map<String, Any?>? = null) {
    val intent = Intent().apply {
        this.action = action
        extras?.let {
            for ((key, value) in it) {
                addExtra(key, value)
            }
        }
    }
    sendBroadcast(intent)
}
