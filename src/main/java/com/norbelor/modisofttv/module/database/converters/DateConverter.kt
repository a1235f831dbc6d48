/*
 * Lets Room store Date values as epoch-millisecond INTEGER columns and read them back, with null
 * staying null in both directions.
 */
package com.norbelor.modisofttv.module.database.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
