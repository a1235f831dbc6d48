/*
 * Holds a drawable with its start index, size and optional vertical alignment.
 */
package com.norbelor.modisofttv.model

import android.graphics.drawable.Drawable

class ImageSpanDetail(
    val drawable: Drawable,
    val startIndex: Int,
    val imageSize: MSSize,
    val verticalAlignment: Int?
)
