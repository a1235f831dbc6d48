package com.norbelor.modisofttv.controls.grid_control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.databinding.LayoutGridControlViewBinding
import com.norbelor.modisofttv.model.LotteryGameConfig

/**
 * A grid of tiles on the pages of a ViewPager, laid out as a GridSetting says.
 * Next and Previous tiles turn the page; every other tile is passed to the reloadData callback.
 */
class GridControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutGridControlViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewPager: ViewPager
        get() {
            return binding.viewPager
        }

    private var gridSetting: GridSetting? = null
    private var callback: ((pageIndex: Int, itemIndex: Int, itemModel: GridItemModel) -> Unit)? = null

    fun reloadData(
        gridSetting: GridSetting,
        scrollToFirstPage: Boolean,
        callback: (pageIndex: Int, itemIndex: Int, itemModel: GridItemModel) -> Unit
    ) {
        val currentPage = viewPager.currentItem
        this.gridSetting = gridSetting
        this.callback = callback
        viewPager.adapter = GridPagerAdapter(context, gridSetting) { pageIndex, itemIndex, itemModel ->
            onItemSelected(pageIndex, itemIndex, itemModel)
        }
        if (!scrollToFirstPage && currentPage < gridSetting.pages.size) {
            viewPager.setCurrentItem(currentPage, false)
        }
    }

    /**
     * Updates the tiles in place with the games, in the order of the tiles (the games are the ones shown),
     * so that their end number, price, colours and animations follow the new data without a reload.
     */
    fun refreshForLottery(
        games: List<LotteryGameConfig>,
        endNoAnimationDuration: Long,
        newTicketAnimationDuration: Long
    ) {
        val gridSetting = this.gridSetting ?: return
        val lotteryItemModels = gridSetting.pages.flatten().filter { it.lottery != null }
        lotteryItemModels.forEachIndexed { index, itemModel ->
            games.getOrNull(index)?.let { game ->
                itemModel.lottery = GridItemModelLottery(game, endNoAnimationDuration, newTicketAnimationDuration)
            }
        }
        refreshPages()
    }

    // Binds the tiles of the pages that the ViewPager holds again
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshPages() {
        for (index in 0 until viewPager.childCount) {
            val page = viewPager.getChildAt(index)
            (page.findViewById<GridView>(R.id.gridview)?.adapter as? GridAdapter)?.notifyDataSetChanged()
            page.findViewById<RecyclerView>(R.id.gridRecyclerView)?.adapter?.notifyDataSetChanged()
        }
    }

    private fun onItemSelected(pageIndex: Int, itemIndex: Int, itemModel: GridItemModel) {
        when (itemModel.itemType) {
            GridItemModel.GridItemType.Next -> viewPager.setCurrentItem(pageIndex + 1, true)
            GridItemModel.GridItemType.Previous -> viewPager.setCurrentItem(pageIndex - 1, true)
            else -> callback?.invoke(pageIndex, itemIndex, itemModel)
        }
    }
}
