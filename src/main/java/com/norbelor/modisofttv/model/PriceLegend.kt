/*
 * Gson-mapped price entry with its background and font color strings; missing fields default to
 * zero and empty strings.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName

class PriceLegend(
    @SerializedName("Price")
    val price:Long,
    @SerializedName("BackgroundColor")
    val backgroundColor:String,
    @SerializedName("FontColor")
    val fontColor:String
) {
    constructor() : this(0L, "", "")
}
