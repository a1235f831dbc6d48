/*
 * Shows a lottery header whose content depends on a display section's type: styled text, a sized
 * image, or a wrapping row of price legends built by LotteryHeaderLegendAdapter. Construction
 * inflates the binding, attaches it, and posts load(), which configures the legend list's flexbox
 * layout once. Callers then drive the view through updateData, which hides it when there is no
 * usable section and otherwise clears old content before applying the new type.
 * headerLayoutDirection is read only inside load(), so it must be set before that posted call
 * runs.
 */
package com.norbelor.modisofttv.activity.playlistplay.lottery_module

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.controls.custom_image_view.CustomImageView
import com.norbelor.modisofttv.databinding.LayoutLotteryHeaderViewBinding
import com.norbelor.modisofttv.extensions.getUnderLineSpannableString
import com.norbelor.modisofttv.extensions.match
import com.norbelor.modisofttv.extensions.setInvisibleState
import com.norbelor.modisofttv.extensions.setWidthHeight
import com.norbelor.modisofttv.model.DisplaySection
import com.norbelor.modisofttv.model.PriceLegend
import com.norbelor.modisofttv.module.msconstants.EnumAlignment
import com.norbelor.modisofttv.module.msconstants.EnumDisplayTypeId
import com.norbelor.modisofttv.module.msconstants.EnumOrientation

class LotteryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null centers the legends; View.LAYOUT_DIRECTION_LTR aligns them with FLEX_START, and any
     * other value aligns them with FLEX_END and is applied as the list's layout direction.
     */
    var headerLayoutDirection: Int? = null

    /**
     * Inflated without attaching so that init can add the root itself.
     */
    private var binding =
        LayoutLotteryHeaderViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val legendRecyclerView: RecyclerView
        get() {
            return binding.legendRecyclerView
        }

    private val headerTextView: TextView
        get() {
            return binding.headerTextView
        }

    private val customImageView: CustomImageView
        get() {
            return binding.customImageView
        }

    /**
     * Adding the view and posting load() are kept apart so that code running right after
     * construction can still set headerLayoutDirection before the layout manager is created.
     */
    init {
        addView(binding.root)
        val constraintSet = ConstraintSet()
        constraintSet.match(binding.root, this)
        binding.root.post {
            load()
        }
    }

    private fun load() {
        // Configures the list only when it has no layout manager yet, so the divider decoration is
        // added a single time.
        if (legendRecyclerView.layoutManager == null) {
            val layoutManager = FlexboxLayoutManager(context)
            // Centering along the row is applied only when no direction is given; with a
            // direction, items start from the row's default edge.
            if (headerLayoutDirection == null) {
                layoutManager.justifyContent = JustifyContent.CENTER
            }
            // Items follow the layout direction when one is set, otherwise they are centered
            layoutManager.alignItems =
                headerLayoutDirection?.let { if (it == View.LAYOUT_DIRECTION_LTR) AlignItems.FLEX_START else AlignItems.FLEX_END }
                    ?: AlignItems.CENTER
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            legendRecyclerView.layoutManager = layoutManager
            val divider = FlexboxItemDecoration(context)
            divider.setDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.flexbox_divider
                )
            )
            legendRecyclerView.addItemDecoration(divider)
            headerLayoutDirection?.let {
                legendRecyclerView.layoutDirection = it
            }
        }
    }

    /**
     * The entry point for refreshing the header; priceLegends and enumOrientation matter only for
     * the ColorPrice type.
     */
    fun updateData(
        displaySection: DisplaySection?,
        priceLegends: List<PriceLegend>,
        enumOrientation: EnumOrientation
    ) {
        // The visibility here follows only the null check; an invalid header is hidden again by
        // configureForDisplayTypeId below.
        setInvisibleState(displaySection == null)
        if (displaySection == null || !displaySection.isValidHeader(priceLegends)) {
            configureForDisplayTypeId()
            return
        }
        // A section whose type does not resolve falls through to the elvis branch and is hidden
        // and cleared like an invalid one.
        displaySection.enumDisplayTypeId()?.let {
            // Clearing first keeps text, image, background or legends from an earlier type from
            // showing under the new one.
            clearViewData()
            when (it) {
                EnumDisplayTypeId.Logo -> configureForLogoDisplayTypeId(displaySection)
                EnumDisplayTypeId.Text -> configureForTextDisplayTypeId(displaySection)
                EnumDisplayTypeId.ColorPrice -> configureForColorPriceDisplayTypeId(
                    displaySection,
                    priceLegends,
                    enumOrientation
                )
                EnumDisplayTypeId.Ad -> configureForAdDisplayTypeId(displaySection)
            }
        } ?: configureForDisplayTypeId()
    }

    /**
     * Text color is not reset by clearViewData, so an unparseable textFontColor leaves whatever
     * color the previous text used.
     */
    private fun configureForTextDisplayTypeId(displaySection: DisplaySection) {
        headerTextView.text = displaySection.textContent
        headerTextView.setTextSize(displaySection.textFontSize.toFloat())
        headerTextView.setTypeface(displaySection.textTypeFace())
        headerTextView.text = if (displaySection.isTextUnderlined)
            displaySection.textContent.getUnderLineSpannableString()
        else
            displaySection.textContent
        // Each case sets both the text's inner gravity and its placement within a FrameLayout
        // parent, so the alignment holds whether the text is wider or narrower than its container.
        when (displaySection.enumTextAlignment()) {
            EnumAlignment.Left -> {
                headerTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                headerTextView.layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.START
                    )
            }
            EnumAlignment.Center -> {
                headerTextView.gravity = Gravity.CENTER
                headerTextView.layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL
                    )
            }
            EnumAlignment.Right -> {
                headerTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                headerTextView.layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.END
                    )
            }
        }
        try {
            headerTextView.setTextColor(Color.parseColor(displaySection.textFontColor))
        } catch (ex: Exception) {
        }
        try {
            // clearViewData has already made the background transparent, so a color string that
            // fails to parse leaves it transparent.
            setBackgroundColor(Color.parseColor(displaySection.textBackgroundColor))
        } catch (ex: Exception) {
        }
    }

    private fun configureForColorPriceDisplayTypeId(
        displaySection: DisplaySection,
        priceLegends: List<PriceLegend>,
        enumOrientation: EnumOrientation
    ) {
        // A new adapter is created on every ColorPrice update rather than updating the existing
        // one.
        legendRecyclerView.adapter =
            LotteryHeaderLegendAdapter(priceLegends, enumOrientation)
    }

    private fun configureForLogoDisplayTypeId(displaySection: DisplaySection) {
        // Logo sections use the same image path as ads.
        configureForAdDisplayTypeId(displaySection)
    }

    private fun configureForAdDisplayTypeId(displaySection: DisplaySection) {
        // An empty URL keeps the zero-sized image left by clearViewData.
        if (displaySection.imageUrl.isEmpty()) return
        // Both sizes must be positive; for example, a width of 300 with a height of 0 falls back
        // to 100 by 100.
        if (displaySection.imageWidth > 0L && displaySection.imageHeight > 0L) {
            customImageView.setWidthHeight(
                displaySection.imageWidth.toInt(),
                displaySection.imageHeight.toInt(),
                false
            )
        } else {
            customImageView.setWidthHeight(100, 100, false)
        }
        customImageView.loadImage(displaySection.imageUrl, null)
    }

    /**
     * Used for a null section, an invalid header, or an unknown type.
     */
    private fun configureForDisplayTypeId() {
        setInvisibleState(true)
        clearViewData()
    }

    private fun clearViewData() {
        headerTextView.text = null
        customImageView.clearImage()
        // A zero size collapses the image so that it takes no space when no image is shown.
        customImageView.setWidthHeight(0, 0, true)
        setBackgroundColor(Color.TRANSPARENT)
        // Only empties an adapter that already exists; before the first ColorPrice update there is
        // nothing to clear.
        getLotteryHeaderLegendAdapter()?.updateData(listOf())
    }

    private fun getLotteryHeaderLegendAdapter(): LotteryHeaderLegendAdapter? {
        // The safe cast returns null when no adapter is set or when it is of another type.
        return legendRecyclerView.adapter as? LotteryHeaderLegendAdapter
    }

}
