/*
 * Room data-access object for the contentData table: it reads all rows or one playlist's rows,
 * sets LastChangedOn on a single row, and replaces the whole table inside one transaction.
 */
package com.norbelor.modisofttv.module.database.entities

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.norbelor.modisofttv.module.database.base.BaseDao
import java.util.Date

@Dao
abstract class ContentDataDao : BaseDao<ContentData>() {
    @Transaction
    @Query("SELECT * FROM contentData")
    abstract fun getContentData(): List<ContentData>

    @Query("SELECT * FROM contentData WHERE PlayListID = :playListId")
    abstract fun getContentData(playListId: Long): List<ContentData>

    @Query("UPDATE contentData SET LastChangedOn = :lastChangedOn WHERE RowID = :rowId")
    abstract fun updateLastChangedOn(rowId: Long, lastChangedOn: Date?): Int

    @Transaction
    open fun clearAndInsert(items: List<ContentData>): Boolean {
        try{
            this.deleteAll()
            if(items.isNotEmpty()) this.insertAllEntity(items)
        }catch (e:Throwable){
            return false
        }
        return true
    }

    @Query("DELETE FROM contentData")
    abstract fun deleteAll(): Int
}
