/*
 * Implements ContentDataInterface by passing each call to ContentDataDao and turning the DAO's row
 * counts into Boolean success flags.
 */
package com.norbelor.modisofttv.module.database.entities

import java.util.Date

class ContentDataRepository(private val contentDataDao: ContentDataDao) : ContentDataInterface {
    override fun clearAndInsert(items: List<ContentData>): Boolean {
        return contentDataDao.clearAndInsert(items)
    }

    override fun getContentData(): List<ContentData> {
        return contentDataDao.getContentData()
    }

    override fun getContentData(playListId: Long): List<ContentData> {
        return contentDataDao.getContentData(playListId)
    }

    /**
     * True only when delete reports as many rows as were passed in, so an empty list gives true.
     */
    override fun deleteAllContentData(objs: List<ContentData>): Boolean {
        return contentDataDao.delete(objs) == objs.size
    }

    /**
     * True when the update touched at least one row, and false when no row has that RowID.
     */
    override fun updateLastChangedOn(rowId: Long, lastChangedOn: Date): Boolean {
        return contentDataDao.updateLastChangedOn(
                rowId,
                lastChangedOn
        ) > 0
    }
}
