/*
 * Wraps AppCompatButton with five fixed looks, each chosen by calling one configureActionButtonN
 * method after construction. Each configure method sets a text colour and hands a corner radius, a
 * background colour attribute and an optional border to drawBackGround. drawBackGround resolves
 * the attribute against the view's context and applies the shape through the roundedAllCorner
 * extension.
 */
package com.norbelor.modisofttv.controls.action_buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.actionButton1BgColor
import com.norbelor.modisofttv.extensions.actionButton1TextColor
import com.norbelor.modisofttv.extensions.mposBlueColor1
import com.norbelor.modisofttv.extensions.roundedAllCorner
import com.norbelor.modisofttv.module.msresources.MSResources

class MSActionButton : AppCompatButton {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // All three constructors end here, so every instance starts non-focusable, and none of the
        // configure methods changes this.
        isFocusable = false
    }

    //Action Button 1:
    fun configureActionButton1(cornerRadiusInDp: Number) {
        // Filled style with no border. The radius is given in dp and converted to pixels with
        // MSResources.dpToPx before drawing.
        setTextColor(actionButton1TextColor(context))
        drawBackGround(
            cornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            bgColorResId = R.attr.action_button_1_bg_color,
            borderColor = null,
            borderThicknessInPixel = null
        )
    }

    //Action Button 2:
    fun configureActionButton2(cornerRadiusInDp: Number) {
        // Outlined style over a transparent fill. The text and a 1 dp border both use the colour
        // that fills style 1.
        setTextColor(actionButton1BgColor(context))
        drawBackGround(
            cornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            bgColorResId = R.attr.transparent_color,
            borderColor = actionButton1BgColor(context),
            borderThicknessInPixel = MSResources.dpToPx(1.0).toFloat()
        )
    }

    //Action Button 3:
    fun configureActionButton3() {
        // Text-only style with square corners, a transparent fill and no border, so only the blue
        // text shows.
        setTextColor(mposBlueColor1(context))
        drawBackGround(
            cornerRadiusInPixel = 0f,
            bgColorResId = R.attr.transparent_color,
            borderColor = null,
            borderThicknessInPixel = null
        )
    }

    //Action Button 4:
    fun configureActionButton4(cornerRadiusInDp: Number) {
        setTextColor(mposBlueColor1(context))
        drawBackGround(
            cornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            bgColorResId = R.attr.white_color,
            borderColor = null,
            borderThicknessInPixel = null
        )
    }

    //Action Button 5:
    fun configureActionButton5(cornerRadiusInDp: Number) {
        // Same outline layout as style 2, but the text and the border both take mposBlueColor1.
        setTextColor(mposBlueColor1(context))
        drawBackGround(
            cornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            bgColorResId = R.attr.transparent_color,
            borderColor = mposBlueColor1(context),
            borderThicknessInPixel = MSResources.dpToPx(1.0).toFloat()
        )
    }

    private fun drawBackGround(
        cornerRadiusInPixel: Float,
        bgColorResId: Int?,
        borderThicknessInPixel: Float?,
        borderColor: Int?
    ) {
        // bgColorResId is a theme attribute id, not a colour, and is resolved to a colour here. A
        // null id passes a null background colour on to roundedAllCorner. The trailing false is
        // passed by position as its last argument.
        this.roundedAllCorner(
            bgColor = bgColorResId?.let {
                MSResources.colorAttribute(this.context, it)
            },
            cornerRadius = cornerRadiusInPixel,
            strokeWidth = borderThicknessInPixel,
            strokeColor = borderColor,
            false
        )
    }
}
