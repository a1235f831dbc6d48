/*
 * Describes one lottery game slot as read from JSON, including its price, colors, end number and a
 * numeric status code that can be read as an enum.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus

class LotteryGameConfig(
    @SerializedName("GameKey") val gameKey : Long,
    @SerializedName("SlotNo") val slotNo : Long,
    @SerializedName("ImageUrl") val imageUrl : String,
    @SerializedName("EndNo") var endNo : String,
    @SerializedName("GamePrice") val gamePrice : Double,
    @SerializedName("BackgroundColor") val backgroundColor : String,
    @SerializedName("FontColor") val fontColor : String,
    @SerializedName("StatusID") var statusId : Long
    ) {

    /**
     * Gives Gson a no-argument constructor, so a config starts with the None status value.
     */
    constructor() : this(0, 0, "", "", 0.0, "", "", EnumLotteryGameConfigStatus.None.value)

    fun enumLotteryGameConfigStatus() : EnumLotteryGameConfigStatus? {
        return EnumLotteryGameConfigStatus.enumLotteryGameConfigStatus(statusId)
    }
}
