package com.norbelor.modisofttv.extensions

/**
 * Rounds up to the next multiple of five
 */
fun Int.roundInFives(): Int {
    return (Math.ceil((toDouble() / 5.0))).toInt() * 5
}

/**
 * Checks if a number is "zero" for given divideBy number
 */

fun Int.isZeroRemainder(divideBy: Int): Boolean {
    return (remainder(divideBy) == 0)
}

fun Int.remainder(divider: Int): Int {
    return (this % divider)
}

fun Int.random(): Int {
    return try {
        (0..this).random()
    } catch (t: Throwable) {
        0
    }
}
