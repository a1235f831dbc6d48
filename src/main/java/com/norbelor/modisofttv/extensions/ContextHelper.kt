/*
 * Shares one Handler on the main looper for posting work to the UI thread.
 */
package com.norbelor.modisofttv.extensions

import android.os.Handler
import android.os.Looper

internal object ContextHelper {
    val handler: Handler = Handler(Looper.getMainLooper())
}
