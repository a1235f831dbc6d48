/*
 * Extension helpers that format, parse, break apart and rebuild java.util.Date values. Formatting
 * and parsing try each pattern in order and keep the first success, silently skipping patterns
 * that throw. The field getters format one field with an EnumDateFormat pattern and parse it to
 * Int. The date builders feed those fields back into createDate, which works through a lenient
 * default-zone Calendar.
 */
package com.norbelor.modisofttv.extensions

import android.text.format.DateFormat
import com.norbelor.modisofttv.module.msconstants.EnumDateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Returns the output of the first pattern that formats without throwing, or null if the list is
 * empty or every pattern fails.
 */
fun Date.toString(formats: List<String>, utc: Boolean = false): String? {
    var date = this

    if (utc) {
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone("UTC")
        cal.time = date
        date = cal.time
    }
    var output : String? = null
    for (format in formats){
        try {
            val simpleDateFormat = SimpleDateFormat(format)
            if (utc) simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            output = simpleDateFormat.format(date)
            if (output != null)
                break
        }
        catch (e : Exception){

        }
    }
    return output
}


fun Date.toString(enum: EnumDateFormat, utc : Boolean = false): String? {
    return toString(listOf(enum.value), utc)
}


/**
 * Uses the default time zone and returns Calendar's numbering, from 1 for Sunday to 7 for
 * Saturday.
 */
fun Date.dayNumberOfWeek() : Int{
    val cal = Calendar.getInstance()
    cal.time = this
    return cal.get(Calendar.DAY_OF_WEEK)
}


fun Date.dayNameOfWeek() : String?{
    return this.toString(EnumDateFormat.formate24)
}


fun Date.hour(): Int {
    val date = DateFormat.format(EnumDateFormat.formate8.value, this).toString()
    return Integer.parseInt(date)
}

fun Date.minutes(): Int {
    val date = DateFormat.format(EnumDateFormat.formate9.value, this).toString()
    return Integer.parseInt(date)
}

fun Date.day(): Int {
    val date = DateFormat.format(EnumDateFormat.formate21.value, this).toString()
    return Integer.parseInt(date)
}

fun Date.month(): Int {
    val date = DateFormat.format(EnumDateFormat.formate22.value, this).toString()
    // Subtracting 1 makes the result zero-based like Calendar.MONTH, so a formatted month of 4
    // yields 3, which createDate expects.
    return Integer.parseInt(date) - 1
}

fun Date.year(): Int {
    val date = DateFormat.format(EnumDateFormat.formate23.value, this).toString()
    return Integer.parseInt(date)
}



fun Date.dateByAddingDaysDifference(daysAgo : Int): Date{
    // Calendar's leniency rolls overflow into the next month, so April 28 plus 5 days gives May 3;
    // the time is reset to midnight.
    return createDate(day() + daysAgo, month(), year())
}

fun Date.dateByAddingYearDifference(year : Int): Date{
    return createDate(day(), month(), year() + year)
}



fun Date.dateBySettingHMS(hour : Int, min : Int, sec : Int): Date{
    return createDate(year(), month(), day(), hour, min, sec)
}


/**
 *  This function checks whether this date's hour lies in the given range
 *  for eg: timeRange could be "9-17"
 **/
fun Date.isBetweenTimeRange(timeRange : String) : Boolean{
    // Both bounds are inclusive on the hour, so "9-17" matches 9:00 through 17:59; a missing dash
    // or non-numeric part yields false.
    try {
        val currentHour = hour()
        val split = timeRange.split("-")
        if (split.size == 2
            && currentHour >= split[0].toInt()
            && currentHour <= split[1].toInt())
            return true
    }
    catch (e : Exception){
    }
    return false
}


fun Date.compareDateOnly(date2: Date): Int {
    // Zeroing the time first means only the calendar day is compared; the result is negative, zero
    // or positive.
    return this.getZeroTimeDate().compareTo(date2.getZeroTimeDate())
}

fun Date.getZeroTimeDate(): Date {
    return this.bySettingTime(0, 0, 0, 0)
}

fun Date.bySettingTime(hour: Int, min: Int, sec: Int, millisecond: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar[Calendar.HOUR_OF_DAY] = hour
    calendar[Calendar.MINUTE] = min
    calendar[Calendar.SECOND] = sec
    calendar[Calendar.MILLISECOND] = millisecond
    return calendar.time
}




/**
 * Returns the first successful parse in list order, or null when none succeed.
 */
fun stringToDate(dateStr : String, formats: List<String>): Date? {
    var date : Date? = null
    for (format in formats){
        try {
            val simpleDateFormat = SimpleDateFormat(format)
            date = simpleDateFormat.parse(dateStr)
            if (date != null)
                break
        }
        catch (e : Exception){
        }
    }
    return date
}


fun currentDate(): Date {
    return Date()
}

fun createDate(day: Int, month: Int, year: Int): Date {
    return createDate(year, month, day, 0, 0, 0)
}

fun createDate(year: Int, month: Int, day: Int, hour: Int, min: Int, sec: Int): Date {
    val calendar = Calendar.getInstance()
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DATE] = day
    calendar[Calendar.HOUR_OF_DAY] = hour
    calendar[Calendar.MINUTE] = min
    calendar[Calendar.SECOND] = sec
    // Clearing milliseconds makes two dates built from the same fields compare equal.
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}
