/*
 * Builds each dashboard card in code as a fixed-size, focusable TextView over a rounded
 * GradientDrawable whose fill switches between two theme colours as focus comes and goes.
 * onCreateViewHolder makes the card once per holder, and onBindViewHolder only swaps in the
 * GridItem's title, so a recycled card keeps its styling and focus listener.
 */
package com.norbelor.modisofttv.activity.dashboard

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources

/**
 * Shows a [GridItem] (a playlist) as a focusable text card in a dashboard row.
 */
class GridTextPresenter : Presenter() {

    /**
     * Each call makes its own drawable; a shared one would recolour every card when any one of
     * them gains focus.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val normalColor = MSResources.colorAttribute(context, R.attr.screen_bg_color_2)
        val focusedColor = MSResources.colorAttribute(context, R.attr.mpos_blue_color_1)
        val background = GradientDrawable().apply {
            cornerRadius = MSResources.dpToPx(6).toFloat()
            setColor(normalColor)
        }
        val view = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(MSResources.dpToPx(160).toInt(), MSResources.dpToPx(100).toInt())
            isFocusable = true
            isFocusableInTouchMode = true
            gravity = Gravity.CENTER
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            textSize = 16f
            setTextColor(MSResources.colorAttribute(context, R.attr.white_color))
            typeface = MSResources.appFontTypeface(EnumFontType.AlbertSansMedium)
            this.background = background
            setOnFocusChangeListener { _, hasFocus ->
                background.setColor(if (hasFocus) focusedColor else normalColor)
            }
        }
        return Presenter.ViewHolder(view)
    }

    /**
     * Rows using this presenter must hold GridItem objects; any other item fails the cast.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder.view as TextView).text = (item as GridItem).title
    }

    /**
     * Nothing is cleared here; the next bind overwrites the title.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
