package com.norbelor.modisofttv.activity.dashboard

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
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

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context

        val normalColor = themeColor(context, R.attr.screen_bg_color_2, Color.parseColor("#303030"))
        val focusedColor = themeColor(context, R.attr.mpos_blue_color_1, Color.parseColor("#1565C0"))
        val textColor = themeColor(context, R.attr.white_color, Color.WHITE)

        val background = GradientDrawable().apply {
            cornerRadius = dpToPx(context, CORNER_RADIUS_DP)
            setColor(normalColor)
        }

        val view = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                dpToPx(context, CARD_WIDTH_DP).toInt(),
                dpToPx(context, CARD_HEIGHT_DP).toInt()
            )
            isFocusable = true
            isFocusableInTouchMode = true
            gravity = Gravity.CENTER
            val padding = dpToPx(context, CARD_PADDING_DP).toInt()
            setPadding(padding, padding, padding, padding)
            maxLines = MAX_LINES
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP)
            setTextColor(textColor)
            typeface = cardTypeface()
            this.background = background
            setOnFocusChangeListener { _, hasFocus ->
                background.setColor(if (hasFocus) focusedColor else normalColor)
            }
        }
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val textView = viewHolder.view as? TextView ?: return
        val gridItem = item as? GridItem
        textView.text = gridItem?.title ?: ""
        textView.contentDescription = gridItem?.title
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val textView = viewHolder.view as? TextView ?: return
        textView.text = ""
        textView.contentDescription = null
    }

    private fun themeColor(context: Context, attr: Int, fallback: Int): Int {
        val typedValue = TypedValue()
        return if (context.theme.resolveAttribute(attr, typedValue, true) &&
            typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
            typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) typedValue.data else fallback
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    private fun cardTypeface(): Typeface {
        return try {
            MSResources.appFontTypeface(EnumFontType.AlbertSansMedium) ?: Typeface.DEFAULT
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
    }

    companion object {
        private const val CARD_WIDTH_DP = 160f
        private const val CARD_HEIGHT_DP = 100f
        private const val CARD_PADDING_DP = 8f
        private const val CORNER_RADIUS_DP = 6f
        private const val TEXT_SIZE_SP = 16f
        private const val MAX_LINES = 3
    }
}
