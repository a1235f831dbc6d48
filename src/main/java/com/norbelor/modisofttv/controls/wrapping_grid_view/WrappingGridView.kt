/*
 * A GridView that, when its layout height is wrap_content, swaps the height spec for a huge
 * AT_MOST bound so its measured height can cover all rows. Other heights are passed through
 * unchanged.
 */
package com.norbelor.modisofttv.controls.wrapping_grid_view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.GridView

class WrappingGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr)
{
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec

        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Shifting right by 2 keeps the size inside the bits a MeasureSpec reserves for size,
            // since the top two bits encode the mode.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST) // Large upper bound so every row is measured
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
