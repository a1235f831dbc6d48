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
        isFocusable = false
    }

    //Action Button 1:
    fun configureActionButton1(cornerRadiusInDp: Double) {
        setTextColor(context.actionButton1TextColor())
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.action_button_1_bg_color,
            actionButton1BorderColorResId = null,
            actionButton1BorderThicknessInDp = null
        )
    }

    //Action Button 2:
    fun configureActionButton2(cornerRadiusInDp: Double) {
        setTextColor(context.actionButton1BgColor())
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.transparent_color,
            actionButton1BorderColorResId = context.actionButton1BgColor(),
            actionButton1BorderThicknessInDp = MSResources.dpToPx(1.0).toFloat()
        )
    }

    //Action Button 3:
    fun configureActionButton3() {
        setTextColor(context.mposBlueColor1())
        drawBackGround(
            actionButton1CornerRadiusInPixel = 0f,
            actionButton1BgColorResId = R.attr.transparent_color,
            actionButton1BorderColorResId = null,
            actionButton1BorderThicknessInDp = null
        )
    }

    //Action Button 4:
    fun configureActionButton4(cornerRadiusInDp: Double) {
        setTextColor(context.mposBlueColor1())
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.white_color,
            actionButton1BorderColorResId = null,
            actionButton1BorderThicknessInDp = null
        )
    }

    //Action Button 5:
    fun configureActionButton5(cornerRadiusInDp: Double) {
        setTextColor(context.mposBlueColor1())
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.transparent_color,
            actionButton1BorderColorResId = context.mposBlueColor1(),
            actionButton1BorderThicknessInDp = MSResources.dpToPx(1.0).toFloat()
        )
    }

    private fun drawBackGround(
        actionButton1CornerRadiusInPixel: Float,
        actionButton1BgColorResId: Int?,
        actionButton1BorderThicknessInDp: Float?,
        actionButton1BorderColorResId: Int?
    ) {
        this.roundedAllCorner(
            bgColor = actionButton1BgColorResId?.let {
                MSResources.colorAttribute(this.context, it)
            },
            radius = actionButton1CornerRadiusInPixel,
            stroke = actionButton1BorderThicknessInDp,
            strokeColor = actionButton1BorderColorResId,
            false
        )
    }
}
