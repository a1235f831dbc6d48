package com.norbelor.modisofttv.extensions

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

object GridLayoutManagerUtils {

    /**
     * True when the item of the view is on the last row (span group) of the parent's GridLayoutManager.
     */
    fun isOnLastRow(view: View, parent: RecyclerView): Boolean {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return false
        val itemCount = parent.adapter?.itemCount ?: return false
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || itemCount == 0) return false
        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup
        val lastRow = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
        return spanSizeLookup.getSpanGroupIndex(position, spanCount) == lastRow
    }
}
