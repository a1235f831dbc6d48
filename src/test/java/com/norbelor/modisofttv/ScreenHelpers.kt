package com.norbelor.modisofttv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import java.util.TimeZone

/**
 * Sets the default time zone so that the local time is now [hour]:[minute]: the app reads the clock as Date() in the
 * default zone, so a test can pick the time of day without waiting for it (restore the zone after the test).
 */
fun clockAt(hour: Int, minute: Int) {
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // Minutes to add to UTC, wrapped into 0..1439. At UTC 10:30 with a target of 08:00,
    // floorMod(480 - 630, 1440) = 1290.
    var offset = Math.floorMod(hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 24 * 60)
    // Keeps the offset within -11:59..+12:00, so 1290 becomes -150 and the zone is "GMT-02:30".
    if (offset > 12 * 60) offset -= 24 * 60
    val sign = if (offset < 0) "-" else "+"
    TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(sign, Math.abs(offset) / 60, Math.abs(offset) % 60)))
}

fun allViews(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** The first view of type [T] in the activity's window that passes [test]. */
inline fun <reified T : View> Activity.findView(test: (T) -> Boolean = { true }): T? =
    allViews(window.decorView).filterIsInstance<T>().firstOrNull(test)
