/*
 * Fire-and-forget coroutine launchers in GlobalScope; no Job is returned, so callers cannot cancel
 * or await the work.
 */
package com.norbelor.modisofttv.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun msRunOnMain(f: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) { f() }
}
fun msRunOnMainWithDelay(delayMillis : Long, f: () -> Unit) {
    // The delay runs on the default dispatcher, and a zero or negative value skips it.
    GlobalScope.launch {
        if (delayMillis > 0)
            delay(delayMillis)
        withContext(Dispatchers.Main){
            f()
        }
    }
}

fun msRunWithDelay(delayMillis : Long, f: () -> Unit) {
    GlobalScope.launch {
        if (delayMillis > 0)
            delay(delayMillis)
        // f runs on a default-dispatcher thread, not Main.
        f()
    }
}
