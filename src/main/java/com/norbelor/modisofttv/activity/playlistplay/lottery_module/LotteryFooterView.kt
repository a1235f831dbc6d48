/*
 * A LinearLayout that inflates a footer layout into itself and shows one DisplaySection as a
 * styled line of text. The init block inflates the binding without attaching it, adds its root as
 * a child, and applies the ConstraintSet match extension between that root and this view.
 * updateData is the single entry point: it sets the invisible state from whether a section is
 * given, then copies text, size, typeface, underline, colours and alignment onto footerTextView.
 * Calls may be repeated, and each one overwrites the earlier styling, except colours whose strings
 * fail to parse, which keep their earlier value.
 */
package com.norbelor.modisofttv.activity.playlistplay.lottery_module

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisofttv.databinding.LayoutLotteryFooterViewBinding
import com.norbelor.modisofttv.extensions.getUnderLineSpannableString
import com.norbelor.modisofttv.extensions.match
import com.norbelor.modisofttv.extensions.setInvisibleState
import com.norbelor.modisofttv.model.DisplaySection
import com.norbelor.modisofttv.module.msconstants.EnumAlignment

class LotteryFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutLotteryFooterViewBinding
    init {
        // attachToRoot is false, so the root is attached only once, by the explicit addView on the
        // next line.
        binding = LayoutLotteryFooterViewBinding.inflate(LayoutInflater.from(context), this,false)
        addView(binding.root)
        ConstraintSet().match(binding.root,this)
    }

    private val footerTextView: TextView get() = binding.footerTextView


    fun updateData(displaySection: DisplaySection?) {

        // Visibility is set before the null check so that both paths update it; a null section
        // also clears the text and returns before any styling runs.
        setInvisibleState(displaySection == null)
        displaySection ?: run {
            footerTextView.text = null
            return
        }

        footerTextView.text = displaySection.textContent
        footerTextView.textSize = displaySection.textFontSize.toFloat()
        footerTextView.typeface = displaySection.textTypeFace()

        // The text the view ends up showing comes from this assignment: underlined sections get
        // the spannable form and the others get the plain textContent.
        footerTextView.text = if (displaySection.isTextUnderlined) {
            displaySection.textContent.getUnderLineSpannableString()
        } else {
            displaySection.textContent

        }

        // Color.parseColor throws on strings it cannot read, and the exception is swallowed here,
        // so the view keeps whatever text colour it had before.
        try {
            footerTextView.setTextColor(Color.parseColor(displaySection.textFontColor))
        } catch (e: Exception) {
        }
        try {
            footerTextView.setBackgroundColor(Color.parseColor(displaySection.textBackgroundColor))
        } catch (e: Exception) {
        }

        // Each alignment sets two things: the gravity of the text inside the view, and a layout
        // gravity passed through WRAP_CONTENT FrameLayout.LayoutParams.
        when (displaySection.enumTextAlignment()) {
            EnumAlignment.Left -> {
                footerTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                footerTextView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.START
                )
            }
            EnumAlignment.Center -> {
                footerTextView.gravity = Gravity.CENTER
                footerTextView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL
                )
            }
            EnumAlignment.Right -> {
                footerTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                footerTextView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.END
                )
            }
        }

    }
}
