/*
 * Blanks an ImageView by setting its drawable to null.
 */
package com.norbelor.modisofttv.extensions

import android.widget.ImageView

fun ImageView.clearImage() {
    this.setImageDrawable(null)
}
