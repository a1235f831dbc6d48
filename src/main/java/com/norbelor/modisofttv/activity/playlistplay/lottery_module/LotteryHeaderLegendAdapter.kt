/*
 * Shows one card per price legend in a RecyclerView, with the price as an amount string drawn in
 * the legend's background and font colors. onCreateViewHolder picks the landscape or portrait item
 * layout from enumOrientation. The holder then finds out which binding it got by casting, and
 * fills either one the same way. updateData swaps in a new list and redraws every row.
 */
package com.norbelor.modisofttv.activity.playlistplay.lottery_module

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.norbelor.modisofttv.databinding.LayoutLotteryHeaderLegendListItemViewBinding
import com.norbelor.modisofttv.databinding.LayoutLotteryHeaderLegendPortraitListItemViewBinding
import com.norbelor.modisofttv.extensions.toAmountStringBasedOnType
import com.norbelor.modisofttv.model.PriceLegend
import com.norbelor.modisofttv.module.msconstants.EnumOrientation

class LotteryHeaderLegendAdapter(var priceLegends: List<PriceLegend>, var enumOrientation: EnumOrientation) : RecyclerView.Adapter<LotteryHeaderLegendAdapter.LotteryHeaderLegendHolder>() {


    class LotteryHeaderLegendHolder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {


        /**
         * Only one of the two casts succeeds, the one matching the layout inflated in
         * onCreateViewHolder, so each call fills exactly one binding.
         */
        fun bindViewItem(priceLegend: PriceLegend) {
            (viewBinding as? LayoutLotteryHeaderLegendListItemViewBinding)?.let {
                // Color.parseColor throws on a string it cannot read, and the catch then keeps the
                // layout's own color so binding goes on.
                try {
                    it.backView.setCardBackgroundColor(Color.parseColor(priceLegend.backgroundColor))
                } catch (ex: Exception) {
                }
                try {
                    it.legendPriceTextView.setTextColor(Color.parseColor(priceLegend.fontColor))
                } catch (ex: Exception) {
                }
                it.legendPriceTextView.text = priceLegend.price.toDouble().toAmountStringBasedOnType(true)
            }
            (viewBinding as? LayoutLotteryHeaderLegendPortraitListItemViewBinding)?.let {
                try {
                    it.backView.setCardBackgroundColor(Color.parseColor(priceLegend.backgroundColor))
                } catch (ex: Exception) {
                }
                try {
                    it.legendPriceTextView.setTextColor(Color.parseColor(priceLegend.fontColor))
                } catch (ex: Exception) {
                }
                it.legendPriceTextView.text = priceLegend.price.toDouble().toAmountStringBasedOnType(true)
            }
        }
    }


    /**
     * Replaces the whole list, and notifyDataSetChanged rebinds every visible row with no per-item
     * diff.
     */
    fun updateData(priceLegends: List<PriceLegend>){
        this.priceLegends = priceLegends
        reloadList()
    }

    private fun reloadList() {
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryHeaderLegendHolder {
        // Orientation is read only when a holder is created, so a later change to enumOrientation
        // affects only holders inflated after it.
        val binding = if (enumOrientation == EnumOrientation.Landscape) LayoutLotteryHeaderLegendListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ) else LayoutLotteryHeaderLegendPortraitListItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LotteryHeaderLegendHolder(binding)
    }

    override fun onBindViewHolder(holder: LotteryHeaderLegendHolder, position: Int) {
        // Position indexes priceLegends directly, so the list must be changed through updateData
        // to keep it in step with getItemCount.
        holder.bindViewItem(priceLegends[position])
    }

    override fun getItemCount(): Int {
        return priceLegends.size
    }

}
