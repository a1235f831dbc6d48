/*
 * Gson-mapped payload of a playlist fetch: the playlists, their content data, a deletion flag,
 * orientation and pair-code status as raw Long values, and two login instruction texts.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisofttv.module.database.entities.ContentData
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.msconstants.EnumOrientation
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus

class PlayListResponse(
    @SerializedName("PlayLists")
    val playLists: List<PlayList>,
    @SerializedName("ContentData")
    val contentDataList: List<ContentData>,
    @SerializedName("IsDeleted")
    val isDeleted: Boolean,
    @SerializedName("Orientation")
    val orientation: Long,
    @SerializedName("PairCodeStatus")
    val pairCodeStatus: Long,
    @SerializedName("LoginInstruction1")
    val loginInstruction1: String,
    @SerializedName("LoginInstruction2")
    val loginInstruction2: String
) {
    /**
     * Gson uses this no-arg constructor, so missing keys keep empty lists, false, Landscape and
     * None (stored through the enums' value fields) and empty strings.
     */
    constructor() : this(listOf<PlayList>(), listOf<ContentData>(), false, EnumOrientation.Landscape.value,
        EnumPairCodeStatus.None.value, "", "")
}
