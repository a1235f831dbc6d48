/*
 * Extension helpers for TextView: attach clickable spans to named substrings, set bold or normal
 * style, size text from a dimension resource, and set up uniform auto-sizing. The auto-size
 * overloads chain down to one method that calls the platform on API 26 and up and falls back to
 * TextViewCompat below it.
 */
package com.norbelor.modisofttv.extensions

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.widget.TextView

import androidx.core.widget.TextViewCompat

/**
 * Links and spans are paired by index, so clickableSpans needs at least as many entries as links,
 * and each link must appear in the current text. Only the first occurrence of each link is used.
 */
fun TextView.makeLinks(links: Array<String>, clickableSpans: Array<ClickableSpan>, color: Int?) {
    if (color != null) this.setLinkTextColor(color)
    val spannableString = SpannableString(this.text)
    for (i in links.indices) {
        val clickableSpan = clickableSpans[i]
        val link = links[i]
        val startIndexOfLink = this.text.indexOf(link)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink,
            startIndexOfLink + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod is what passes touches to the ClickableSpans, and BufferType.SPANNABLE
    // keeps the spans on the text that is set.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.updateTypeface(isBold: Boolean) {
    setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.updateTypeface(typeFace: Typeface, isBold: Boolean) {
    setTypeface(typeFace, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.updateTextSizeFromDimen(context: Context, resId: Int) {
    // getDimension already returns pixels, so the PX unit stops the size being scaled a second
    // time.
    val newSize = context.resources.getDimension(resId)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
}

/**
 * The print label sizes between 22 and 45 pixels in 1-pixel steps.
 */
fun TextView.configureAutoSizeTextViewForPrintLabel() {
    this.configureAutoSizeTextView(
        22,
        45,
        1,
        TypedValue.COMPLEX_UNIT_PX,
    )
}

/**
 * This overload reads its sizes as scaled pixels.
 */
fun TextView.configureAutoSizeTextView(minSize: Int, maxSize: Int, stepGranularity: Int) {
    configureAutoSizeTextView(
        minSize,
        maxSize,
        stepGranularity,
        TypedValue.COMPLEX_UNIT_SP,
    )
}

fun TextView.configureAutoSizeTextView(
    minSize: Int,
    maxSize: Int,
    stepGranularity: Int,
    unit: Int,
) {
    // The platform method exists from API 26, and older versions go through the compat helper with
    // the same arguments.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.setAutoSizeTextTypeUniformWithConfiguration(
            minSize,
            maxSize,
            stepGranularity,
            unit,
        )
    } else {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            minSize,
            maxSize,
            stepGranularity,
            unit,
        )
    }
}
