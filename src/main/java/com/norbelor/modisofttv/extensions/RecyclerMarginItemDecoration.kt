/*
 * Spreads the margins of mRect across a grid of spanCount columns, where an item's column is its
 * position modulo spanCount. With includeEdge the outer edges and the first row also get spacing;
 * without it, top spacing starts from the second row. When includeBottom is false, items on the
 * last row get no bottom margin.
 */
package com.norbelor.modisofttv.extensions

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerMarginItemDecoration(
    private val mRect: Rect, val spanCount: Int,
    val includeEdge: Boolean,
    val includeBottom: Boolean? = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        var isLast = position == lastPosition

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            // For a GridLayoutManager, the single-last-item check is replaced by the result of
            // isOnLastRow.
            isLast = GridLayoutManagerUtils.isOnLastRow(view, parent)
        }

        val column = position % spanCount

        if (includeEdge) {
            // Integer division. With left and right 12 and spanCount 3, columns 0, 1 and 2 get
            // left 12, 8, 4 and right 4, 8, 12.
            outRect.left = mRect.left - mRect.left * column / spanCount
            outRect.right = (column + 1) * mRect.right / spanCount
            if (position < spanCount) {
                outRect.top = mRect.top
            }
        } else {
            outRect.left = mRect.left * column / spanCount
            outRect.right = mRect.right - (column + 1) * mRect.right / spanCount
            // Every column but the last gets the full right margin. With the same numbers, left is
            // 0, 4, 8 and right is 12, 12, 0.
            if (outRect.right > 0) {
                outRect.right = mRect.right
            }
            if (position >= spanCount) {
                outRect.top = mRect.top
            }
        }

        // A null includeBottom falls into else, the same as true.
        when (includeBottom) {
            false -> {
                outRect.bottom = if (!isLast) mRect.bottom else 0
            }
            else -> {
                outRect.bottom = mRect.bottom
            }
        }
    }
}
