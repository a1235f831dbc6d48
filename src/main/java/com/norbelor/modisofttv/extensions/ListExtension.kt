/*
 * Index lookups that return false or null when the index is outside 0 until size, rather than
 * throwing.
 */
package com.norbelor.modisofttv.extensions

/**
 * Checks list for valid index
 */
fun <T> List<T>.isValidIndex(index: Int): Boolean {
    return !this.isNullOrEmpty() && (index < this.size) && index >= 0
}

fun <T> List<T>.itemAtIndex(index: Int): T? {
    return if (isValidIndex(index)) this[index] else null
}
