/*
 * Declares the insert, delete and update operations that each entity DAO inherits, and Room
 * supplies their bodies.
 */
package com.norbelor.modisofttv.module.database.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

abstract class BaseDao<T> {

    /**
     * Because of REPLACE, inserting a row whose primary key already exists overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertEntity(type: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllEntity(items: List<T>): LongArray

    @Delete
    abstract fun deleteEntity(type: T): Int

    @Delete
    abstract fun delete(items: List<T>): Int

    @Update
    abstract fun updateEntity(type: T): Int
}
