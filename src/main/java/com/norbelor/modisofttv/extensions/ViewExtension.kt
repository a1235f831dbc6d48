/*
 * Extension functions on View that restyle backgrounds, toggle visibility, edit layout params and
 * padding, and change touch handling. The two corner helpers build a Material
 * ShapeAppearanceModel, wrap it in a MaterialShapeDrawable with a fill and an optional stroke, and
 * set it as the background; any exception only has its message printed. The margin, size and
 * padding helpers treat a null argument as "keep the current value" and can convert dp to pixels.
 * They then assign layoutParams back so the view picks up the change. The touch helpers block
 * repeat clicks for a delay, or use a CountDownTimer to tell a short press from a press held past
 * a timeout.
 */
package com.norbelor.modisofttv.extensions

import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.norbelor.modisofttv.module.msresources.MSResources

/**
 * Stroke width is fixed at 1 dp converted through MSResources.dpToPx, while the radius is
 * converted only when cornerRadiusInDp is true.
 */
fun View.addDefaultBorder(bgColor: Int?, cornerRadius: Float, strokeColor: Int?, cornerRadiusInDp: Boolean = false) {
    roundedAllCorner(bgColor, cornerRadius, MSResources.dpToPx(1.0).toFloat(), strokeColor, cornerRadiusInDp)
}

/**
 * A null bgColor falls back to transparentColor. The stroke is applied only when strokeColor is
 * non-null, and a null strokeWidth leaves the drawable's own width. Because the background is
 * assigned last, a thrown exception leaves the old background in place.
 */
fun View.roundedAllCorner(bgColor: Int?, cornerRadius: Float, strokeWidth: Float?, strokeColor: Int?, cornerRadiusInDp: Boolean = false) {
    try {
        val radius = if (cornerRadiusInDp) {
            MSResources.dpToPx(cornerRadius).toFloat()
        } else {
            cornerRadius
        }
        val shapeAppearanceModel = ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        val colorStateList = ColorStateList.valueOf(bgColor ?: transparentColor(this.context))
        shapeDrawable.fillColor = colorStateList
        if (strokeColor != null) {
            strokeWidth?.let {
                shapeDrawable.strokeWidth = it
            }
            val strokeColorStateList = ColorStateList.valueOf(strokeColor)
            shapeDrawable.strokeColor = strokeColorStateList
        }
        this.background = shapeDrawable
    } catch (ex: Exception) {
        print(ex.message)
    }
}

/**
 * Each null corner keeps the builder's default corner. Radii are taken as pixels, with no dp
 * conversion here.
 */
fun View.roundedCorner(topLeft: Float?, bottomLeft: Float?, topRight: Float?, bottomRight: Float?, bgColor: Int?, strokeWidth: Float?, strokeColor: Int?) {
    try {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
        topLeft?.let {
            shapeAppearanceModel.setTopLeftCorner(CornerFamily.ROUNDED, it)
        }
        bottomLeft?.let {
            shapeAppearanceModel.setBottomLeftCorner(CornerFamily.ROUNDED, it)
        }
        topRight?.let {
            shapeAppearanceModel.setTopRightCorner(CornerFamily.ROUNDED, it)
        }
        bottomRight?.let {
            shapeAppearanceModel.setBottomRightCorner(CornerFamily.ROUNDED, it)
        }
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel.build())
        val colorStateList = ColorStateList.valueOf(bgColor ?: transparentColor(this.context))
        shapeDrawable.fillColor = colorStateList
        if (strokeColor != null) {
            strokeWidth?.let {
                shapeDrawable.strokeWidth = it
            }
            val strokeColorStateList = ColorStateList.valueOf(strokeColor)
            shapeDrawable.strokeColor = strokeColorStateList
        }
        this.background = shapeDrawable
    } catch (ex: Exception) {
        print(ex.message)
    }
}

/**
 * Clicking is disabled, f runs synchronously, and clicking is re-enabled after delayMillis, or 500
 * ms when it is null. If f throws, the re-enable is never scheduled.
 */
fun View.handleDoubleClick(delayMillis: Long? = null, f: () -> Unit) {
    this.isClickable = false
    f()
    msRunOnMainWithDelay(delayMillis ?: 500) {
        this.isClickable = true
    }
}

fun View.setGoneState(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

fun View.setInvisibleState(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Example: a duration of 3 gives a 3000 ms countdown. The 1000 ms tick interval has no effect
 * because onTick is empty.
 */
fun View.setOnVeryLongClickListener(duration: Long?, onClick: () -> Unit, onLongClick: () -> Unit) {
    // duration is given in seconds, 2 by default
    val longClickDuration = (duration ?: 2).times(1000)
    this.setOnTouchListener(object : View.OnTouchListener {
        // Holds the pending long-press countdown and is null when none is running.
        var timer: CountDownTimer? = null
        // Set once onFinish fires, so the ACTION_UP that follows does not also call onClick.
        var isLongPressEventSent = false
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                isLongPressEventSent = false
                // Cancelling first stops a countdown left over from an earlier unpaired
                // ACTION_DOWN from firing.
                cancelTimer()
                timer = object : CountDownTimer(longClickDuration, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        isLongPressEventSent = true
                        timer = null
                        onLongClick()
                    }
                }
                timer?.start()
            } else if (event?.action == MotionEvent.ACTION_UP) {
                // A release before the timeout cancels the countdown and fires onClick. After the
                // timeout, only onLongClick has fired.
                cancelTimer()
                if (!isLongPressEventSent) {
                    onClick()
                }
            } else if (event?.action == MotionEvent.ACTION_CANCEL) {
                // On a cancelled gesture, neither callback runs.
                cancelTimer()
            }
            // Returning true consumes every event, so the view's own click and long-click handling
            // never sees these touches.
            return true
        }
        fun cancelTimer() {
            timer?.cancel()
            timer = null
        }
    })
}

/**
 * Values are in pixels. Nothing happens when layoutParams is not MarginLayoutParams, including
 * when it is null.
 */
fun View.setMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = this.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(
            left ?: p.leftMargin,
            top ?: p.topMargin,
            right ?: p.rightMargin,
            bottom ?: p.bottomMargin
        )
        this.layoutParams = p
    }
}

/**
 * Sets the layout-direction-aware start and end margins, unlike the left and right fields used by
 * the other margin helpers.
 */
fun View.setStartEndMargins(start: Int?, end: Int?) {
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = this.layoutParams as ViewGroup.MarginLayoutParams
        start?.let {
            p.marginStart = it
        }
        end?.let {
            p.marginEnd = it
        }
        this.layoutParams = p
    }
}

/**
 * This helper requires non-null layoutParams. In dp mode, toInt truncates: if dpToPx returns 52.5,
 * the size becomes 52.
 */
fun View.setWidthHeight(w: Int?, h: Int?, inDP: Boolean) {
    val layoutParams = this.layoutParams
    w?.let {
        layoutParams.width = if (inDP) {
            this.context.dpToPx(it).toInt()
        } else {
            it
        }
    }
    h?.let {
        layoutParams.height = if (inDP) {
            this.context.dpToPx(it).toInt()
        } else {
            it
        }
    }
    this.layoutParams = layoutParams
}

fun View.setLeftRightMargin(left: Int?, right: Int?, inDP: Boolean) {
    setLeftRightTopBottomMargin(left, null, right, null, inDP)
}

fun View.setTopBottomMargin(top: Int?, bottom: Int?, inDP: Boolean) {
    setLeftRightTopBottomMargin(null, top, null, bottom, inDP)
}

/**
 * The function returns silently when layoutParams is not MarginLayoutParams. Each non-null side is
 * converted on its own, so a call can change one margin and leave the rest alone.
 */
fun View.setLeftRightTopBottomMargin(left: Int?, top: Int?, right: Int?, bottom: Int?, inDP: Boolean) {
    val lp = this.layoutParams
    val lp2 = lp as? ViewGroup.MarginLayoutParams ?: return
    top?.let {
        lp2.topMargin = if (inDP) {
            this.context.dpToPx(it).toInt()
        } else {
            it
        }
    }
    bottom?.let {
        lp2.bottomMargin = if (inDP) {
            this.context.dpToPx(it).toInt()
        } else {
            it
        }
    }
    left?.let {
        lp2.leftMargin = if (inDP) {
            this.context.dpToPx(it).toInt()
        } else {
            it
        }
    }
    right?.let {
        lp2.rightMargin = if (inDP) {
            this.context.dpToPx(it).toInt()
        } else {
            it
        }
    }
    this.layoutParams = lp2
}

/**
 * Each null side keeps the view's current padding. Non-null sides are truncated after dp
 * conversion, as in setWidthHeight.
 */
fun View.updatePadding(left: Int?, top: Int?, right: Int?, bottom: Int?, inDP: Boolean) {
    setPadding(
        left?.let { if (inDP) this.context.dpToPx(it).toInt() else it } ?: this.paddingLeft,
        top?.let { if (inDP) this.context.dpToPx(it).toInt() else it } ?: this.paddingTop,
        right?.let { if (inDP) this.context.dpToPx(it).toInt() else it } ?: this.paddingRight,
        bottom?.let { if (inDP) this.context.dpToPx(it).toInt() else it } ?: this.paddingBottom
    )
}

/**
 * The parent's width and height are swapped into this view's size, so content the RotateLayout
 * turns fits the parent. Example: a 1920×1080 parent gives this view width 1080 and height 1920.
 * An angle of 0 changes nothing. A null rotateLayout still gets the swap. The parent's size is
 * read at call time, so a parent not yet laid out gives 0.
 */
fun View.rotateView(parentView: View, rotateLayout: RotateLayout?, angleToRotate: Int) {
    val h = parentView.height
    val w = parentView.width
    if (angleToRotate != 0) {
        rotateLayout?.angle = angleToRotate
        val p = this.layoutParams
        p.width = h
        p.height = w
        this.layoutParams = p
    }
}
