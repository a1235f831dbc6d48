/*
 * Feeds a RecyclerView one GridItemView per GridItemModel of a GridPageModel: onCreateViewHolder
 * inflates the item layout, and onBindViewHolder sizes the tile to the page's item size, fills it
 * through GridItemView.updateData and sets its click listener. Clicks go to callback with the
 * tile's index and model.
 */
package com.norbelor.modisofttv.controls.grid_control

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.databinding.LayoutGridCenterAlignListItemViewBinding
import com.norbelor.modisofttv.extensions.setWidthHeight
import com.norbelor.modisofttv.model.LotteryTemplateConfig

/**
 * Adapter of the flexbox RecyclerView of a page, whose rows are centred: one GridItemView of the page's
 * item size per tile. paddingV and paddingH (pixel) are the gaps between the tiles that the page's
 * item decoration draws.
 */
class GridCenterAlignAdapter(
    var pageModel: GridPageModel,
    var lotteryTemplateConfig: LotteryTemplateConfig?,
    var paddingV: Int,
    var paddingH: Int,
    var callback: (index: Int, itemModel: GridItemModel) -> Unit
) : RecyclerView.Adapter<GridCenterAlignAdapter.GridCenterAlignHolder>() {

    class GridCenterAlignHolder(val viewBinding: LayoutGridCenterAlignListItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bindViewItem(itemModel: GridItemModel, lotteryTemplateConfig: LotteryTemplateConfig?) {
            viewBinding.gridItemView.updateData(itemModel, lotteryTemplateConfig)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridCenterAlignHolder {
        // Inflated without attaching; the RecyclerView adds the holder's view itself.
        val binding = LayoutGridCenterAlignListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GridCenterAlignHolder(binding)
    }

    override fun onBindViewHolder(holder: GridCenterAlignHolder, position: Int) {
        val itemModel = pageModel.items[position]
        // Set on every bind, since pageModel is mutable and may carry a new item size.
        holder.viewBinding.gridItemView.setWidthHeight(
            pageModel.itemWidth.toInt(),
            pageModel.itemHeight.toInt(),
            false
        )
        holder.bindViewItem(itemModel, lotteryTemplateConfig)
        holder.viewBinding.gridItemView.setOnClickListener {
            // The index is read at click time, not captured at bind, so it stays right after items
            // move; while the holder has no adapter position, such as during removal, the click is
            // dropped.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                callback(index, pageModel.items[index])
            }
        }
    }

    override fun getItemCount(): Int {
        return pageModel.items.size
    }
}
