/*
 * Describes one header or footer section of a screen layout, which Gson fills from the JSON keys
 * named in the annotations. Numeric codes and font fields become enum values and a Typeface only
 * when asked for, with fallbacks for unknown codes. Header validity depends on the section's
 * display type, while footer validity looks only at the text.
 */
package com.norbelor.modisofttv.model

import android.graphics.Typeface

import com.google.gson.annotations.SerializedName
import com.norbelor.modisofttv.module.msconstants.EnumAlignment
import com.norbelor.modisofttv.module.msconstants.EnumDisplayTypeId
import com.norbelor.modisofttv.module.msresources.MSResources

class DisplaySection(
    @SerializedName("DisplayTypeID") val displayTypeId: Long,
    @SerializedName("ImageId") val imageId: Long,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("ImageWidth") val imageWidth: Long,
    @SerializedName("ImageHeight") val imageHeight: Long,
    @SerializedName("IsTextBold") val isTextBold: Boolean,
    @SerializedName("IsTextItalic") val isTextItalic: Boolean,
    @SerializedName("IsTextUnderlined") val isTextUnderlined: Boolean,
    @SerializedName("TextAlignment") val textAlignment: Long,
    @SerializedName("TextFontName") val textFontName: String,
    @SerializedName("TextFontSize") val textFontSize: Long,
    @SerializedName("TextFontColor") val textFontColor: String,
    @SerializedName("TextBackgroundColor") val textBackgroundColor: String,
    @SerializedName("TextContent") var textContent: String
) {

    /**
     * Gives Gson a no-argument constructor, so fields missing from the JSON keep these zero or
     * empty defaults.
     */
    constructor() : this(0, 0, "", 0, 0,  false, false, false, 0,
        "", 0, "",
        "", "")

    fun isValidFooter(): Boolean {
        return textContent.length > 0
    }

    fun enumDisplayTypeId() : EnumDisplayTypeId? {
        return EnumDisplayTypeId.get(displayTypeId)
    }

    /**
     * An unknown display type code makes the header invalid. A ColorPrice section is valid only
     * when the caller passes at least one price legend, so an empty list gives false.
     */
    fun isValidHeader(priceLegends: List<PriceLegend>): Boolean {
            val enumDisplayTypeId = this.enumDisplayTypeId()
            if (enumDisplayTypeId == null) return false
            return when (enumDisplayTypeId) {
                EnumDisplayTypeId.Logo -> imageUrl.length > 0
                EnumDisplayTypeId.Text -> textContent.length > 0
                EnumDisplayTypeId.ColorPrice -> priceLegends.isNotEmpty()
                EnumDisplayTypeId.Ad -> imageUrl.length > 0
            }
    }

    fun enumTextAlignment() : EnumAlignment {
        // Unrecognized alignment codes fall back to centered text.
        return EnumAlignment.get(textAlignment) ?: EnumAlignment.Center
    }

    fun textTypeFace() :  Typeface {
        // Falls back to the default typeface when the font lookup returns null.
        return MSResources.appFontTypeface(textFontName, isTextBold, isTextItalic) ?: Typeface.DEFAULT
    }
}
