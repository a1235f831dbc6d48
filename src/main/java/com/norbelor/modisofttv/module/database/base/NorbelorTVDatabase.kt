/*
 * Defines the app's Room database over the AppData, PlayList and ContentData tables, exposes one
 * DAO for each table and builds the instance through a SingletonHolder companion.
 */
package com.norbelor.modisofttv.module.database.base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.norbelor.modisofttv.module.database.converters.DateConverter
import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.AppDataDao
import com.norbelor.modisofttv.module.database.entities.ContentData
import com.norbelor.modisofttv.module.database.entities.ContentDataDao
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.database.entities.PlayListDao
import com.norbelor.modisofttv.module.singletonholder.SingletonHolder

/**
 * The version 1 here must equal the version that the open helper is given, and with exportSchema
 * set to false no schema file is written.
 */
@Database(entities = [AppData::class, PlayList::class, ContentData::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class NorbelorTVDatabase : RoomDatabase() {

    abstract fun appDataDao(): AppDataDao

    abstract fun playListDao(): PlayListDao

    abstract fun contentDataDao(): ContentDataDao

    /**
     * This runs clearAllTables, which empties all three tables in one transaction and must not be
     * called on the main thread.
     */
    fun clearAllDBTables() {
        clearAllTables()
    }

    /**
     * Building from the application context keeps an Activity from being held.
     * fallbackToDestructiveMigration drops and recreates every table, losing the data, when the
     * stored version differs and no migration is supplied.
     */
    companion object : SingletonHolder<NorbelorTVDatabase, Context>({
        Room.databaseBuilder(it.applicationContext, NorbelorTVDatabase::class.java, "NorbelorTV.db")
                .fallbackToDestructiveMigration()
                .build()
    })
}
