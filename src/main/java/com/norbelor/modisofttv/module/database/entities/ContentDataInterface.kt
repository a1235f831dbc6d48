/*
 * Contract for content-data storage, implemented by ContentDataRepository, where each Boolean
 * result reports success rather than a row count.
 */
package com.norbelor.modisofttv.module.database.entities

import java.util.Date

interface ContentDataInterface {
    fun getContentData(): List<ContentData>
    fun getContentData(playListId: Long): List<ContentData>
    fun clearAndInsert(items: List<ContentData>): Boolean
    fun updateLastChangedOn(rowId: Long, lastChangedOn: Date): Boolean
    fun deleteAllContentData(objs: List<ContentData>): Boolean
}
