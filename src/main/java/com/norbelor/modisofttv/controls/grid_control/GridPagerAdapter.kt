/*
 * Builds one pager page per entry in the settings' page list, each page holding a GridView and a
 * RecyclerView of which only one is shown, chosen by the flexbox flag. instantiateItem inflates
 * the page, adds it to the container and then calls configureGridView, putting that call off with
 * post while the container still has no size. configureGridView works out the column count and
 * cell size from the settings and the container size, wraps them with the page's items in a
 * GridPageModel and attaches the matching adapter. Item clicks reach callback together with the
 * page index.
 */
package com.norbelor.modisofttv.controls.grid_control

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.JustifyContent
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.dpToPx
import com.norbelor.modisofttv.extensions.removeItemDecorations
import com.norbelor.modisofttv.extensions.setInvisibleState

class GridPagerAdapter(
    var mContext: Context,
    var mGridSetting: GridSetting,
    var callback: (pageIndex: Int, itemIndex: Int, itemModel: GridItemModel) -> Unit
) : PagerAdapter() {
    // internal variables
    internal var mLayoutInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return mGridSetting.pages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page is keyed by its root layout, which is the object instantiateItem returns.
        return view == `object`
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // inflate layout
        val layout = mLayoutInflater.inflate(R.layout.layout_grid_page_view, container, false)
        val gridView = layout.findViewById<GridView>(R.id.gridview)!!
        // Only the view that will be shown gets the page position as its tag.
        if (!mGridSetting.isFlexboxLayout) {
            gridView.tag = position
        }
        // The two views receive opposite flags, so the flexbox setting picks which one is used.
        gridView.setInvisibleState(mGridSetting.isFlexboxLayout)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.gridRecyclerView)!!
        if (mGridSetting.isFlexboxLayout) {
            recyclerView.tag = position
        }
        recyclerView.setInvisibleState(!mGridSetting.isFlexboxLayout)

        // add layout to viewpager container
        container.addView(layout)
        // Width and height are read inside the posted lambda, so the deferred call sees the size
        // the container has after layout, not the zeros it has now.
        if (container.height == 0 || container.width == 0) {
            // container not measured yet, configure once it is laid out
            gridView.post {
                configureGridView(
                    gridView,
                    recyclerView,
                    position,
                    container.width,
                    container.height
                )
            }
        } else {
            configureGridView(gridView, recyclerView, position, container.width, container.height)
        }
        return layout
    }

    private fun configureGridView(
        gridView: GridView,
        gridRecyclerView: RecyclerView,
        position: Int,
        gridWidth: Int,
        gridHeight: Int
    ) {
        val numColumns: Int
        val itemWidth: Double
        val itemHeight: Double
        // With both rows and cols set, the gaps are taken off first and the rest is split evenly,
        // e.g. width 1000px, 4 cols and a 10px gap give (1000 - 3*10) / 4 = 242.5, floored to 242.
        if (mGridSetting.rows != null && mGridSetting.cols != null) {
            val rows = (mGridSetting.rows as Int)
            val cols = (mGridSetting.cols as Int)
            val totalPaddingWidth = (cols - 1).toDouble() * dpToPixel(mGridSetting.paddingH.toDouble())
            val totalPaddingHeight = (rows - 1).toDouble() * dpToPixel(mGridSetting.paddingV.toDouble())
            val visibleHeight = gridHeight.toDouble() - totalPaddingHeight
            val visibleWidth = gridWidth.toDouble() - totalPaddingWidth
            numColumns = cols
            itemHeight = Math.floor(visibleHeight / rows.toDouble())
            itemWidth = Math.floor(visibleWidth / numColumns.toDouble())
        } else if (mGridSetting.width == null || mGridSetting.height == null) {
            numColumns = 0
            itemWidth = 0.0
            itemHeight = 0.0
        } else {
            val demandedWidth: Double
            val demandedHeight: Double
            if (mGridSetting.isWidthHeightInDP) {
                demandedWidth = dpToPixel((mGridSetting.width ?: 0).toDouble())
                demandedHeight = dpToPixel((mGridSetting.height ?: 0).toDouble())
            } else {
                demandedWidth = (mGridSetting.width ?: 0).toDouble()
                demandedHeight = (mGridSetting.height ?: 0).toDouble()
            }
            // Fixed cols win; otherwise enough columns to cover the width, rounded up, e.g. 1000px
            // / 300px = 3.33 gives 4.
            numColumns = mGridSetting.cols ?: Math.ceil(gridWidth / demandedWidth).toInt()
            // The row count comes from this page's item count, e.g. 10 items in 4 columns give 3
            // rows, and the cells are stretched to fill both axes.
            if (mGridSetting.fitInVisibleArea) {
                val pageElementsCounts = mGridSetting.pages[position].size
                val rows = Math.ceil(pageElementsCounts.toDouble() / numColumns.toDouble()).toInt()
                val totalPaddingWidth = (numColumns - 1).toDouble() * dpToPixel(mGridSetting.paddingH.toDouble())
                val totalPaddingHeight = (rows - 1).toDouble() * dpToPixel(mGridSetting.paddingV.toDouble())
                val visibleHeight = gridHeight.toDouble() - totalPaddingHeight
                val visibleWidth = gridWidth.toDouble() - totalPaddingWidth
                itemHeight = Math.floor(visibleHeight / rows.toDouble())
                itemWidth = Math.floor(visibleWidth / numColumns.toDouble())
            } else if (mGridSetting.isLotteryDesign) {
                itemWidth = demandedWidth
                itemHeight = demandedHeight
            } else {
                // The height stays as demanded while the width is stretched so the columns and
                // gaps fill the container width.
                val totalPaddingWidth = (numColumns - 1).toDouble() * dpToPixel(mGridSetting.paddingH.toDouble())
                val visibleWidth = gridWidth - totalPaddingWidth
                itemHeight = demandedHeight
                itemWidth = Math.floor(visibleWidth / numColumns.toDouble())
            }
        }
        // The same two pixel values set the GridView spacing and the size of the flexbox divider
        // drawable.
        val paddingTop = dpToPixel(mGridSetting.paddingV.toDouble()).toInt() // result in pixel
        val paddingH = dpToPixel(mGridSetting.paddingH.toDouble()).toInt() // result in pixel

        gridView.numColumns = numColumns
        gridView.verticalSpacing = paddingTop
        gridView.horizontalSpacing = paddingH
        var pageModel = GridPageModel(
            numColumns, itemWidth,
            itemHeight,
            mGridSetting.pages[position]
        )
        if (mGridSetting.isFlexboxLayout) {
            // Old decorations are cleared so this recycler never carries more than one divider.
            gridRecyclerView.removeItemDecorations()

            val layoutManager = SafeFlexboxLayoutManager(gridView.context).apply {
                justifyContent = JustifyContent.CENTER
            }
            gridRecyclerView.layoutManager = layoutManager

            // A blank drawable sized paddingH by paddingTop, drawn between items in both
            // directions, turns into empty gaps of those sizes.
            val decoration = FlexboxItemDecoration(gridView.context).apply {
                setDrawable(GradientDrawable().apply {
                    setSize(paddingH, paddingTop)
                })
                setOrientation(FlexboxItemDecoration.BOTH)
            }
            gridRecyclerView.addItemDecoration(decoration)

            gridRecyclerView.adapter =
                GridCenterAlignAdapter(
                    pageModel, mGridSetting.lotteryTemplateConfig,
                    paddingTop, paddingH,
                ) { index, itemModel ->
                    callback(position, index, itemModel)
                }
            // Returning here leaves the hidden GridView without an adapter.
            return
        }
        gridView.adapter =
            GridAdapter(
                this.mContext, pageModel,
                mGridSetting.lotteryTemplateConfig
            ) { index, itemModel ->
                callback(
                    position,
                    index,
                    itemModel
                )
            }
    }

    private fun dpToPixel(dp: Double): Double {
        return mContext.dpToPx(dp)
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // Removes the page layout that instantiateItem added and returned as the key.
        container.removeView(view as View)
    }
}
