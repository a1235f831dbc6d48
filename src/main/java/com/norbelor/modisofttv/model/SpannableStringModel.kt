/*
 * Describes one text segment and its optional styling, namely a color resource, font, background,
 * click handler and image span, each null when unused.
 */
package com.norbelor.modisofttv.model

import android.text.style.ClickableSpan
import androidx.annotation.ColorRes

class SpannableStringModel
constructor(val string: String, @ColorRes val colorId: Int? = null, val font: MSFont? = null,  val bgColorId:Int? = null, val clickableSpan: ClickableSpan? = null, val imageSpanDetail: ImageSpanDetail? = null)
