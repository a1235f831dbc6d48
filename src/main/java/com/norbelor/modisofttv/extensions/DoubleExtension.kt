package com.norbelor.modisofttv.extensions

import com.norbelor.modisofttv.module.msconstants.kDollarSign
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow

fun Double.toAmountString(): String {
    return String.format(Locale.ENGLISH, "%.2f", this)
}

fun Double.toAmountString(places: Int): String {
    return String.format(Locale.ENGLISH,"%." + places + "f", this)
}

fun Double.toAmountString(withCurrency: Boolean): String {
    val amountStr = this.toAmountString()
    return if (withCurrency)
        "$kDollarSign$amountStr"
    else{
        amountStr
    }
}

fun Double.toAmountString(withCurrency: Boolean, places: Int): String {
    return (if (withCurrency) kDollarSign else "") + this.toAmountString(places)

}

/**
 * Formats the value with two decimals first and then rounds it to the given places,
 * e.g. 9.9939999999999 becomes 9.99.
 */
fun Double.roundToAfterConvertingInToTwoDigit(places: Int): Double {
    return this.toAmountString(false).toDouble().roundTo(places)
}

/*
    This function is used to round up the value to any number of places after decimal
    for example 1.33333 -> if places is 2 the output will be 1.33
 */
fun Double.roundTo(places: Int): Double {
    val roundValue = this.toAmountString(places).toMyDouble()
    if (roundValue == 0.0) {
        // Falls back to arithmetic rounding when the formatted value yields 0.0
        val pow = 10.0.pow(places)
        return Math.round(this.times(pow)) / pow
    }
    return roundValue
}

fun Double.combineIntegerAndFractionalPart(): String {
    // Relies on exactly two decimals: 12.34 gives "12" + "34" = 1234, and -1.5 gives -150. Past
    // the Int range, e.g. 21474836.48, toInt throws.
    val splittedValue = this.toAmountString().split(".")
    val beforeDecimal = splittedValue[0]
    val afterDecimal = splittedValue[1]
    return (beforeDecimal + afterDecimal).toInt().toString()
}

// Divides by 100 and rounds to two places, e.g. 155.66 becomes 1.56
fun Double.toAmount(): Double {
    return (this.div(100)).roundTo(2)
}

// If it has fractional value other than 0 for eg 1.2 that is valid ,
// but for eg: 2.0 return 2 ,  1.00 return 1
fun Double.toAmountStringBasedOnType(withCurrency: Boolean): String {
    // NaN is never whole, since it never equals itself. Whole values outside the Int range are
    // clamped by toInt.
    if (this.isInt()) {
        val integerValue = toInt()
        if (withCurrency)
            return "$kDollarSign$integerValue"
        else
            return integerValue.toString()
    }
    return toAmountString(withCurrency)

}
fun Double.toStringBasedOnType(): String {
    if (this.isInt()) {
        return toInt().toString()
    }
    return this.toAmountString()

}

fun Double.isInt(): Boolean {
    // Infinity counts as whole, since floor leaves it unchanged.
    return this == floor(this)
}
