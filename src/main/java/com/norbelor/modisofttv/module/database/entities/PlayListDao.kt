/*
 * Room data-access object for the playlist table that lists every playlist and swaps the table's
 * contents in one transaction.
 */
package com.norbelor.modisofttv.module.database.entities

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.norbelor.modisofttv.module.database.base.BaseDao

@Dao
abstract class PlayListDao : BaseDao<PlayList>(){

    @Query("SELECT * FROM playlist")
    abstract fun getPlayLists(): List<PlayList>

    @Transaction
    open fun clearAndInsert(items: List<PlayList>):Boolean {
        try {
            this.deleteAll()
            if(items.isNotEmpty()) this.insertAllEntity(items)
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    @Query("DELETE FROM playlist")
    abstract fun deleteAll(): Int

}
