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
    fun configureActionButton1(cornerRadiusInDp: Number) {
        setTextColor(actionButton1TextColor(context))
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.action_button_1_bg_color,
            actionButton1BorderColorResId = null,
            actionButton1BorderThicknessInDp = null
        )
    }

    //Action Button 2:
    fun configureActionButton2(cornerRadiusInDp: Number) {
        setTextColor(actionButton1BgColor(context))
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.transparent_color,
            actionButton1BorderColorResId = actionButton1BgColor(context),
            actionButton1BorderThicknessInDp = MSResources.dpToPx(1.0).toFloat()
        )
    }

    //Action Button 3:
    fun configureActionButton3() {
        setTextColor(mposBlueColor1(context))
        drawBackGround(
            actionButton1CornerRadiusInPixel = 0f,
            actionButton1BgColorResId = R.attr.transparent_color,
            actionButton1BorderColorResId = null,
            actionButton1BorderThicknessInDp = null
        )
    }

    //Action Button 4:
    fun configureActionButton4(cornerRadiusInDp: Number) {
        setTextColor(mposBlueColor1(context))
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.white_color,
            actionButton1BorderColorResId = null,
            actionButton1BorderThicknessInDp = null
        )
    }

    //Action Button 5:
    fun configureActionButton5(cornerRadiusInDp: Number) {
        setTextColor(mposBlueColor1(context))
        drawBackGround(
            actionButton1CornerRadiusInPixel = MSResources.dpToPx(cornerRadiusInDp).toFloat(),
            actionButton1BgColorResId = R.attr.transparent_color,
            actionButton1BorderColorResId = mposBlueColor1(context),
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
            cornerRadius = actionButton1CornerRadiusInPixel,
            strokeWidth = actionButton1BorderThicknessInDp,
            strokeColor = actionButton1BorderColorResId,
            false
        )
    }
}
