/*
 * Puts a map of values into an Intent's extras and reads them back typed, with nulls and unlisted
 * types silently skipped.
 */
package com.norbelor.modisofttv.extensions

import android.content.Intent
import android.os.Parcelable

fun Intent.addExtras(extras: Map<String, Any?>? = null) {
    extras?.let {
        for ((key, value) in it) {
            addExtra(key, value)
        }
    }
}

fun Intent.addExtra(key: String, value: Any?) {
    value?.let {
        // Picks the putExtra overload that matches the runtime type, so a value of any other type
        // adds no extra.
        when(value) {
            is Long -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
        }
    }
}

inline fun <reified T> Intent.getExtra(extra: String): T? {
    // This is a soft cast, so a missing key or a type mismatch gives null.
    return extras?.get(extra) as? T
}
