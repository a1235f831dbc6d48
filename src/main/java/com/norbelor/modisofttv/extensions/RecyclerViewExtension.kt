/*
 * Helpers that add a vertical divider, scroll a list to its first item and remove every item
 * decoration.
 */
package com.norbelor.modisofttv.extensions

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.drawVerticalSeparator(context: Context, drawable: Int) {
    // If the resource gives no drawable, nothing is added.
    ContextCompat.getDrawable(context, drawable)?.let { separatorDrawable ->
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(separatorDrawable)
        // Each call adds a new decoration, so calling this twice stacks the dividers.
        addItemDecoration(dividerItemDecoration)
    }
}

/**
 * Scroll to top of current list
 */
fun RecyclerView.scrollToTop() {
    this.layoutManager?.scrollToPosition(0)
}

/**
 * Remove all item decorations from a RecyclerView
 */
fun <T : RecyclerView> T.removeItemDecorations() {
    // Always removes index 0, since the remaining decorations shift down after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
