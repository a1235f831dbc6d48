/*
 * Wraps two comparable endpoints as a ClosedRange, so values can be tested with in.
 */
package com.norbelor.modisofttv.extensions

class DateRange<Date : Comparable<Date>>(
    override val start: Date,
    override val endInclusive: Date

) : ClosedRange<Date>
