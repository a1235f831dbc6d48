/*
 * Sets the spacing around each item of a grid that a RecyclerView shows in numberOfRows rows. The
 * spacing depends only on the item's adapter position and the total item count. Items at positions
 * divisible by numberOfRows get bottom spacing and the others get top spacing. The first
 * numberOfRows positions get outerSpacing on the left.
 */
package com.norbelor.modisofttv.extensions

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HorizontalGridItemDecoration(
    private val numberOfRows: Int,
    private val outerSpacing: Int,
    private val verticalSpacing: Int,
    private val innerSpacing: Int,
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With no adapter the count is zero, so the right-edge check below holds for every
        // position.
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildLayoutPosition(view)
        // Set top or bottom for the given rows
        if (position % numberOfRows == 0) {
            outRect.bottom = verticalSpacing
        } else {
            outRect.top = verticalSpacing
        }

        // Check if it is the last
        if (position > itemCount - (numberOfRows + 1)) {
            // With 10 items and 2 rows the threshold is 10 - 3 = 7, so positions 8 and 9 get
            // outerSpacing here.
            outRect.right = outerSpacing
        } else {
            outRect.right = innerSpacing
        }

        // Check if it is the first
        if (position < numberOfRows) {
            outRect.left = outerSpacing
        }
    }
}
