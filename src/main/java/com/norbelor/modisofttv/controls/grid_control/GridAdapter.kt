/*
 * Feeds a GridView one tile per GridItemModel of a GridPageModel, sizing each tile to the page's
 * item width and height and reporting clicks with the tile's index through callback.
 */
package com.norbelor.modisofttv.controls.grid_control

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import com.norbelor.modisofttv.model.LotteryTemplateConfig

/**
 * Adapter of the GridView of a page: one GridItemView of the page's item size per tile.
 */
class GridAdapter(
    var mContext: Context,
    var pageModel: GridPageModel,
    var lotteryTemplateConfig: LotteryTemplateConfig?,
    var callback: (index: Int, itemModel: GridItemModel) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int {
        return pageModel.items.size
    }

    override fun getItem(position: Int): Any {
        return pageModel.items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled GridItemView is reused; any other convertView is ignored and a new tile is
        // built.
        val gridItemView = (convertView as? GridItemView) ?: GridItemView(mContext)
        gridItemView.layoutParams = AbsListView.LayoutParams(
            pageModel.itemWidth.toInt(),
            pageModel.itemHeight.toInt()
        )
        val itemModel = pageModel.items[position]
        gridItemView.updateData(itemModel, lotteryTemplateConfig)
        // The listener is replaced on every bind, so a recycled tile reports the position and
        // model it now shows.
        gridItemView.setOnClickListener {
            callback(position, itemModel)
        }
        return gridItemView
    }
}
