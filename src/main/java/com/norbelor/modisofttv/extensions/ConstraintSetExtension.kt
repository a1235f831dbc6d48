/*
 * Pins all four edges of a view to the matching edges of a parent inside a ConstraintSet, so it
 * fills the parent once applied. Connections use ids, so both views need them.
 */
package com.norbelor.modisofttv.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.match(view: View, parentView: View) {
    connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
    connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
    connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
    connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
}
