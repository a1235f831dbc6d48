/*
 * Checks shared extension helpers and MSResources on their own. The cases are margins on a view
 * inside a FrameLayout, the font resources behind two font styles, a cipher round trip, UTC date
 * formatting, and number helpers under a locale that writes a decimal comma. Two tests change the
 * JVM-wide default time zone or locale. The fields capture both when the test instance is made,
 * and tearDown puts them back after each test.
 */
package com.norbelor.modisofttv

import android.view.View
import android.widget.FrameLayout
import com.norbelor.modisofttv.extensions.combineIntegerAndFractionalPart
import com.norbelor.modisofttv.extensions.encryptDecrypt
import com.norbelor.modisofttv.extensions.roundToAfterConvertingInToTwoDigit
import com.norbelor.modisofttv.extensions.setLeftRightMargin
import com.norbelor.modisofttv.extensions.toString
import com.norbelor.modisofttv.module.msconstants.EnumFontType
import com.norbelor.modisofttv.module.msresources.MSResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The shared helpers' rules that the screens rest on: margins, fonts, the cipher, dates and amounts. */
@RunWith(RobolectricTestRunner::class)
class HelperRulesTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun marginsAreSetInAFrameLayoutToo() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        // Adding the view to a FrameLayout gives it FrameLayout.LayoutParams, the kind the helper
        // must handle here.
        FrameLayout(context).addView(view, FrameLayout.LayoutParams(10, 10))
        view.setLeftRightMargin(3, 4, false)
        val params = view.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(3, 4), listOf(params.leftMargin, params.rightMargin))
    }

    @Test
    fun georgiaBoldStylesUseTheGeorgiaBoldFonts() {
        val context = RuntimeEnvironment.getApplication()
        mapOf(EnumFontType.GeorgiaBold to R.font.georgia_bold, EnumFontType.GeorgiaBoldItalic to R.font.georgia_bold_italic).forEach { (type, font) ->
            val style = context.obtainStyledAttributes(MSResources.appFontStyle(type), intArrayOf(android.R.attr.fontFamily))
            // A result of 0 would mean the style sets no font resource.
            assertEquals(type.name, font, style.getResourceId(0, 0))
            // A TypedArray must be recycled after use.
            style.recycle()
        }
    }

    @Test
    fun encryptedTextWithAccentsDecryptsToTheSameText() {
        // The accented letters lie outside ASCII, so the round trip must keep non-ASCII characters
        // intact.
        val text = "Caf\u00e9 Zo\u00eb"
        // Encrypting (true) and then decrypting (false) with the same key must give back the
        // original text.
        assertEquals(text, text.encryptDecrypt("secret", true)!!.encryptDecrypt("secret", false))
    }

    @Test
    fun aDateFormattedForUtcIsInUtcWhateverTheDeviceZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"))
        // In GMT+05:00 the epoch is 05:00 local time, so 00:00 shows that the utc flag took
        // effect.
        assertEquals("1970-01-01 00:00", Date(0).toString(listOf("yyyy-MM-dd HH:mm"), utc = true))
    }

    @Test
    fun amountsKeepTheirDecimalPointUnderACommaLocale() {
        Locale.setDefault(Locale.GERMANY)
        // The German locale writes 9,99. Rounding 9.994 to two digits must still give the number
        // 9.99.
        assertEquals(9.99, 9.994.roundToAfterConvertingInToTwoDigit(2), 0.0)
        // 9.99 joined from its integer and fractional digits gives 999.
        assertEquals("999", 9.99.combineIntegerAndFractionalPart())
    }
}
