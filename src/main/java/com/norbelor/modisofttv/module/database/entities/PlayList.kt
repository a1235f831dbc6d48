/*
 * Room entity for the playlist table, keyed by PlayID, whose fields carry matching Gson serialized
 * names.
 */
package com.norbelor.modisofttv.module.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["PlayID"], tableName = "playlist")
class PlayList(
        @SerializedName("PlayID") var playId: Long,
        @SerializedName("ListName") var listName: String,
        @SerializedName("Description") var description: String
) {

    constructor() : this(0, "", "")

    @Ignore
    var contentDataList = listOf<ContentData>()

    /**
     * Returns the first entry in contentDataList that passes isValidContentData. It returns null
     * when none does or the list is empty. Room does not store this list.
     */
    @Ignore
    fun getShowableContent() : ContentData? {
        for (contentData in contentDataList) {
            if(contentData.isValidContentData()){
                return contentData
            }
        }
        return null;
    }


}
