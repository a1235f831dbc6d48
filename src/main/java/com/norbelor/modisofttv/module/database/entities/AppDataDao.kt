/*
 * Runs the queries and writes for the AppData table. clearAndInsert and the LIMIT 1 reads treat
 * the table as holding one current row.
 */
package com.norbelor.modisofttv.module.database.entities

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.norbelor.modisofttv.module.database.base.BaseDao

@Dao
abstract class AppDataDao : BaseDao<AppData>() {

    /**
     * There is no WHERE or ORDER BY, so this returns whichever row SQLite yields first, or null
     * when the table is empty.
     */
    @Query("SELECT * FROM AppData LIMIT 1")
    abstract fun getAppData(): AppData?

    @Query("SELECT * FROM AppData WHERE pairCode = :pairCode LIMIT 1")
    abstract fun getAppData(pairCode: String): AppData?

    @Transaction
    open fun clearAndInsert(item: AppData): Boolean {
        // The delete and insert run inside the @Transaction wrapper. Any Throwable from either
        // step is reported as false instead of being thrown.
        try {
            this.deleteAll()
            this.insertEntity(item)
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    @Query("DELETE FROM AppData")
    abstract fun deleteAll(): Int

    /**
     * This returns the number of rows changed, which is 0 when no row has this pairCode.
     */
    @Query("UPDATE AppData SET orientation = :orientation WHERE pairCode = :pairCode")
    abstract fun updateOrientation(pairCode: String, orientation: Long): Int

    @Query("UPDATE AppData SET pairCodeStatus = :pairCodeStatus WHERE pairCode = :pairCode")
    abstract fun updatePairCodeStatus(pairCode: String, pairCodeStatus: Long): Int

    /**
     * This rewrites every column except the key in one statement. Like the other updates, it
     * returns 0 when pairCode is not stored.
     */
    @Query("UPDATE AppData SET pairCodeStatus = :pairCodeStatus, orientation = :orientation, loginInstruction1 = :loginInstruction1, loginInstruction2 = :loginInstruction2 WHERE pairCode = :pairCode")
    abstract fun update(pairCode: String, pairCodeStatus: Long, orientation: Long, loginInstruction1: String, loginInstruction2: String): Int
}
