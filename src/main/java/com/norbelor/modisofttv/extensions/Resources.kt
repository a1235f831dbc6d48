/*
 * Wrappers over Resources for strings and colors. Colors are resolved through ResourcesCompat
 * without a theme.
 */
package com.norbelor.modisofttv.extensions

import android.content.res.Resources

import androidx.core.content.res.ResourcesCompat

fun Resources.resString(id: Int): String {
    return getString(id)
}

fun Resources.resColorId(id: Int): Int {
    return ResourcesCompat.getColor(this, id, null)
}
