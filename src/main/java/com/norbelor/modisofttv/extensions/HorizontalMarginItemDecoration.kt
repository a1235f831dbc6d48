/*
 * Spaces the items of a horizontal RecyclerView `space` pixels apart, with optional leading and
 * trailing margins. Each item takes its gap on its trailing side, and only the first item may get
 * one on its leading side. With a reversed LinearLayoutManager the left and right offsets swap, so
 * the gaps follow the on-screen order.
 */
package com.norbelor.modisofttv.extensions

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalMarginItemDecoration(private val space: Int, val includeFirst: Boolean, val includeLast: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        val isLast = position == itemCount - 1

        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.reverseLayout) {
            outRect.right = if (position == 0 && includeFirst) space else 0 // add right margin only for first item
            outRect.left = if (!isLast || includeLast) space else 0
        } else {
            outRect.left = if (position == 0 && includeFirst) space else 0 // add left margin only for first item
            // Example with space 8, three items, includeFirst true and includeLast false: item 0
            // gets left 8 and right 8, item 1 gets 0 and 8, and item 2 gets 0 and 0.
            outRect.right = if (!isLast || includeLast) space else 0
        }
    }
}
