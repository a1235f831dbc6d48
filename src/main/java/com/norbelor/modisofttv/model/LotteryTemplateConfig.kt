/*
 * Holds a whole lottery screen template: up to six header and footer sections, the background,
 * which slot columns to show, their alignments and the orientation. The header checks pass the
 * template's own price legend list down to each section, so a ColorPrice header counts only when
 * legends exist. Each validity property is recomputed on every read and is false when its section
 * is null. Numeric codes become enums, with a fallback chosen per column.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisofttv.module.msconstants.EnumAlignment
import com.norbelor.modisofttv.module.msconstants.EnumOrientation

import java.util.Date

class LotteryTemplateConfig(
    @SerializedName("HeaderLeft") val headerLeft : DisplaySection?,
    @SerializedName("HeaderCenter") val headerCenter : DisplaySection?,
    @SerializedName("HeaderRight") val headerRight : DisplaySection?,
    @SerializedName("FooterLeft") val footerLeft : DisplaySection?,
    @SerializedName("FooterCenter") val footerCenter : DisplaySection?,
    @SerializedName("FooterRight") val footerRight : DisplaySection?,
    @SerializedName("LastUpdatedOn") val lastUpdatedOn: String,
    @SerializedName("LastUpdateTime") var lastUpdateTime: Date?,
    @SerializedName("BackgroundColor") val backgroundColor: String,
    @SerializedName("BackgroundImageUrl") val backgroundImageUrl: String,
    @SerializedName("BackgroundIsColor") val backgroundIsColor: Boolean,
    @SerializedName("ShowSlotNo") val showSlotNo: Boolean,
    @SerializedName("ShowEndNo") val showEndNo: Boolean,
    @SerializedName("ShowPrice") val showPrice: Boolean,
    @SerializedName("SlotNoAlignment") val slotNoAlignment: Long,
    @SerializedName("EndNoAlignment") val endNoAlignment: Long,
    @SerializedName("PriceAlignment") val priceAlignment: Long,
    @SerializedName("Orientation") val orientation: Long,
    @SerializedName("PriceLegend") val priceLegends: List<PriceLegend>) {

    /**
     * Returns null for an orientation code the enum does not know, unlike the alignment helpers,
     * which fall back to a default.
     */
    fun enumOrientation(): EnumOrientation? {
        return EnumOrientation.enumOrientation(orientation)
    }

    val isValidHeaderLeft : Boolean
        get() {
            return this.headerLeft?.isValidHeader(priceLegends) ?: false
        }

    val isValidHeaderCenter : Boolean
        get() {
            return this.headerCenter?.isValidHeader(priceLegends) ?: false
        }

    val isValidHeaderRight : Boolean
        get() {
            return this.headerRight?.isValidHeader(priceLegends) ?: false
        }

    /**
     * Footers ignore the display type and are valid only when they have non-empty text.
     */
    val isValidFooterLeft : Boolean
        get() {
            return this.footerLeft?.isValidFooter() ?: false
        }

    val isValidFooterCenter : Boolean
        get() {
            return this.footerCenter?.isValidFooter() ?: false
        }

    val isValidFooterRight : Boolean
        get() {
            return this.footerRight?.isValidFooter() ?: false
        }

    fun enumSlotNoAlignment(): EnumAlignment {
        // Unknown codes center the slot number, while the end number defaults to left and the
        // price to right.
        return EnumAlignment.get(slotNoAlignment) ?: EnumAlignment.Center
    }

    fun enumEndNoAlignment(): EnumAlignment {
        return EnumAlignment.get(endNoAlignment) ?: EnumAlignment.Left
    }

    fun enumPriceAlignment(): EnumAlignment {
        return EnumAlignment.get(priceAlignment) ?: EnumAlignment.Right
    }

    /**
     * Defaults for Gson: no sections, no columns shown, landscape orientation and an empty legend
     * list, so a ColorPrice header checks as false.
     */
    constructor() : this(
        null, null, null, null,
        null,null,
        "",null,
        "","",false,
        false, false, false,
        0,  0, 0,
        EnumOrientation.Landscape.value,
        emptyList(), )
}
