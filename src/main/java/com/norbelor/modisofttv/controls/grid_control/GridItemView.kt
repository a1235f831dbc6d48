/*
 * Renders one grid tile from the GridItemModel given to updateData, which GridAdapter and
 * GridCenterAlignAdapter call on each bind. A tile without a lottery, or a navigation tile, shows
 * a dark label; a lottery tile shows its image, slot number, end number and price as the template
 * config allows. Timed effects are tied to the identity of the GridItemModelLottery in
 * animatedLottery, cancelled on detach and restarted on attach with only the time the model has
 * left, while text sizes follow the tile's size.
 */
package com.norbelor.modisofttv.controls.grid_control

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.databinding.LayoutGridItemViewBinding
import com.norbelor.modisofttv.extensions.setGoneState
import com.norbelor.modisofttv.extensions.setWidthHeight
import com.norbelor.modisofttv.extensions.toAmountStringBasedOnType
import com.norbelor.modisofttv.model.LotteryTemplateConfig
import com.norbelor.modisofttv.module.msconstants.EnumAlignment
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources
import kotlin.math.min

/**
 * A tile of the grid. For a lottery game it shows the slot number, the end number and the price in the
 * game's colours, as the template config says; a New game shows the new ticket tags and a changed end
 * number shakes, each for the duration given with the game.
 */
class GridItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutGridItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var itemModel: GridItemModel? = null
    /**
     * The lottery whose effects are running; a rebind with the same object leaves its timers
     * alone, while GridControlView.refreshForLottery supplies new objects and so restarts them.
     */
    private var animatedLottery: GridItemModelLottery? = null
    /**
     * URL of the image last requested, so rebinding the same game does not load its image again.
     */
    private var loadedImageUrl: String? = null
    /**
     * The shake now running; the repeat loop in startShake stops as soon as this no longer points
     * at its animation.
     */
    private var shakeAnimation: Animation? = null

    private val hideNewTicketRunnable = Runnable { showNewTicketTags(false) }
    private val stopShakeRunnable = Runnable { stopShake() }

    init {
        val typeface = MSResources.appFontTypeface(EnumFontType.AlbertSansBold)
        binding.slotNumberTextView.typeface = typeface
        binding.endNumberTextView.typeface = typeface
        binding.gamePriceTextView.typeface = typeface
        binding.bgCustomImageView.setScaleTypeCenterInside()
        showNewTicketTags(false)
    }

    fun updateData(itemModel: GridItemModel, lotteryTemplateConfig: LotteryTemplateConfig?) {
        this.itemModel = itemModel
        val lottery = itemModel.lottery
        // A tile with no lottery is drawn as navigation even when its type is Item, which gives an
        // empty label.
        if (itemModel.isNavigationItem || lottery == null) {
            configureForNavigation(itemModel)
        } else {
            configureForLottery(lottery, lotteryTemplateConfig)
        }
        // Navigation tiles pass null, which stops effects left over from a game this recycled view
        // showed before.
        updateAnimations(if (itemModel.isNavigationItem) null else lottery, false)
    }

    private fun configureForLottery(lottery: GridItemModelLottery, config: LotteryTemplateConfig?) {
        val game = lottery.lotteryGameConfig

        // Colours that fail to parse fall back to a transparent background and black text.
        val backgroundColor = parseColor(game.backgroundColor) ?: Color.TRANSPARENT
        val fontColor = parseColor(game.fontColor) ?: Color.BLACK

        // Loads only when the URL changes; an empty URL clears the image instead.
        if (loadedImageUrl != game.imageUrl) {
            loadedImageUrl = game.imageUrl
            if (game.imageUrl.isEmpty()) {
                binding.bgCustomImageView.clearImage()
            } else {
                binding.bgCustomImageView.loadImage(game.imageUrl, null, 1)
            }
        }
        binding.bgCustomImageView.setBackgroundColor(backgroundColor)

        //Slot number
        val showSlotNo = config?.showSlotNo ?: true
        // With no config every part is shown, with the slot number centred, the end number left
        // and the price right.
        binding.slotNumberBackView.setGoneState(!showSlotNo)
        binding.slotNumberBackView.setCardBackgroundColor(backgroundColor)
        binding.slotNumberTextView.setTextColor(fontColor)
        binding.slotNumberTextView.text = game.slotNo.toString()
        setSlotNumberGravity(
            Gravity.TOP or horizontalGravity(config?.enumSlotNoAlignment() ?: EnumAlignment.Center)
        )

        //End number and price
        val showEndNo = config?.showEndNo ?: true
        val showPrice = config?.showPrice ?: true
        // The bottom card disappears only when both end number and price are hidden.
        binding.bottomBackView.setGoneState(!showEndNo && !showPrice)
        binding.bottomBackView.setCardBackgroundColor(backgroundColor)

        binding.endNumberTextView.setGoneState(!showEndNo)
        binding.endNumberTextView.setTextColor(fontColor)
        binding.endNumberTextView.text = game.endNo
        binding.endNumberTextView.gravity =
            Gravity.CENTER_VERTICAL or horizontalGravity(config?.enumEndNoAlignment() ?: EnumAlignment.Left)

        binding.gamePriceTextView.setGoneState(!showPrice)
        binding.gamePriceTextView.setTextColor(fontColor)
        binding.gamePriceTextView.text = game.gamePrice.toAmountStringBasedOnType(true)
        binding.gamePriceTextView.gravity =
            Gravity.CENTER_VERTICAL or horizontalGravity(config?.enumPriceAlignment() ?: EnumAlignment.Right)
    }

    private fun configureForNavigation(itemModel: GridItemModel) {
        // Forgotten so that the next lottery bind loads its image even if the URL matches the one
        // before.
        loadedImageUrl = null
        binding.bgCustomImageView.clearImage()
        binding.bgCustomImageView.setBackgroundColor(Color.TRANSPARENT)
        binding.bottomBackView.setGoneState(true)
        binding.slotNumberBackView.setGoneState(false)
        binding.slotNumberBackView.setCardBackgroundColor(Color.DKGRAY)
        binding.slotNumberTextView.setTextColor(Color.WHITE)
        binding.slotNumberTextView.text = when (itemModel.itemType) {
            GridItemModel.GridItemType.Next -> ">"
            GridItemModel.GridItemType.Previous -> "<"
            GridItemModel.GridItemType.Back -> MSResources.string(R.string.go_back_text)
            GridItemModel.GridItemType.Item -> ""
        }
        setSlotNumberGravity(Gravity.CENTER)
    }

    // region animations
    private fun updateAnimations(lottery: GridItemModelLottery?, force: Boolean) {
        // Without force, binding the same lottery again (for example after notifyDataSetChanged)
        // keeps the running timers.
        if (!force && lottery === animatedLottery) return
        animatedLottery = lottery

        // Old timers and shake are cleared first, else a runnable for the previous game could hide
        // the tags or stop the shake of this one early.
        removeCallbacks(hideNewTicketRunnable)
        removeCallbacks(stopShakeRunnable)
        stopShake()

        // Times count from the model's creation: with a 10-second duration and a bind 4 seconds
        // later, the tags show for about 6000 ms more.
        val newTicketRemainingTime = lottery?.newTicketAnimationRemainingTime() ?: 0L
        showNewTicketTags(newTicketRemainingTime > 0L)
        if (newTicketRemainingTime > 0L) {
            postDelayed(hideNewTicketRunnable, newTicketRemainingTime)
        }

        val endNoRemainingTime = lottery?.endNoAnimationRemainingTime() ?: 0L
        if (endNoRemainingTime > 0L) {
            startShake()
            postDelayed(stopShakeRunnable, endNoRemainingTime)
        }
    }

    private fun showNewTicketTags(isShow: Boolean) {
        binding.newTicketLeftImageView.setGoneState(!isShow)
        binding.newTicketRightImageView.setGoneState(!isShow)
    }

    private fun startShake() {
        // A new Animation object per start lets the listener tell a live shake from a stopped one.
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_lottery_shake)
        // shake again and again until the end number animation duration is over
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Restarted on a later message only if it is still the current shake; stopShake
                // clears shakeAnimation and so ends the loop.
                binding.endNumberTextView.post {
                    if (shakeAnimation === animation) {
                        binding.endNumberTextView.startAnimation(animation)
                    }
                }
            }
        })
        shakeAnimation = animation
        binding.endNumberTextView.startAnimation(animation)
    }

    private fun stopShake() {
        // Cleared before clearAnimation so a pending restart sees the shake is no longer current.
        shakeAnimation = null
        binding.endNumberTextView.clearAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Forced because the timers were cancelled on detach even though the lottery object is
        // unchanged.
        updateAnimations(animatedLottery, true)
    }

    override fun onDetachedFromWindow() {
        // Nothing stays posted or animating while the view is off the window.
        removeCallbacks(hideNewTicketRunnable)
        removeCallbacks(stopShakeRunnable)
        stopShake()
        super.onDetachedFromWindow()
    }
    // endregion animations

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            // Posted so the size changes, which request a new layout, run after the current layout
            // pass rather than inside it.
            post { updateSizes(w, h) }
        }
    }

    // Texts and tags grow with the tile
    private fun updateSizes(w: Int, h: Int) {
        // Example: a 200 by 150 px tile gives size 150, slot text 21 px, end number and price 18
        // px, and tags 45 px.
        val size = min(w, h).toFloat()
        if (size <= 0f) return
        binding.slotNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.14f)
        binding.endNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.12f)
        binding.gamePriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.12f)
        val tagSize = (size * 0.3f).toInt()
        binding.newTicketLeftImageView.setWidthHeight(tagSize, tagSize, false)
        binding.newTicketRightImageView.setWidthHeight(tagSize, tagSize, false)
    }

    private fun setSlotNumberGravity(gravity: Int) {
        (binding.slotNumberBackView.layoutParams as? LayoutParams)?.let {
            if (it.gravity != gravity) {
                it.gravity = gravity
                binding.slotNumberBackView.layoutParams = it
            }
        }
    }

    private fun horizontalGravity(enumAlignment: EnumAlignment): Int {
        return when (enumAlignment) {
            EnumAlignment.Left -> Gravity.START
            EnumAlignment.Center -> Gravity.CENTER_HORIZONTAL
            EnumAlignment.Right -> Gravity.END
        }
    }

    private fun parseColor(color: String): Int? {
        return try {
            Color.parseColor(color)
        } catch (ex: Exception) {
            null
        }
    }
}
