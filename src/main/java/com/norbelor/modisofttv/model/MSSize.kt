/*
 * A width and height pair, with an extension that picks a random point from them.
 */
package com.norbelor.modisofttv.model

import android.graphics.Point

import com.norbelor.modisofttv.extensions.random

data class MSSize(
    val width: Int,
    val height: Int
)

fun  MSSize.randomPoint():Point{
return Point(width.random(),height.random())
}
