/*
 * Extension helpers for String: JSON parsing into model classes via JSONObject/JSONArray or Gson,
 * whole-string regex checks, "HH:mm" splitting, Locale.ROOT case changes, index-clamped
 * substrings, email checks, numeric parsing that falls back to zero, and AES/CBC encryption with
 * Base64 text. getSpannableString and the other span builders turn a plain string into a Spannable
 * by finding a substring and attaching styling spans over its range. The helpers keep no shared
 * state; each works only on its receiver and arguments. Failures are mostly absorbed and returned
 * as null, false, zero or an empty string rather than thrown.
 */
package com.norbelor.modisofttv.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.Patterns

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.norbelor.modisofttv.controls.font_span.CustomTypefaceSpan
import com.norbelor.modisofttv.model.SpannableStringModel
import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.msutility.fromJsonObjectOrJsonArray

import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONArray
import org.json.JSONObject

//region: Json

fun <T> String.parseJsonString(
    isJSONArray: Boolean,
    removeNullFields: Boolean,
    classOfT: Class<T>,
): T? {
    // The flag picks the wrapper, so text whose top level does not match it throws here and the
    // function returns null.
    return try {
        val jsonData =
            if (isJSONArray) JSONArray(this) else JSONObject(this)
        return fromJsonObjectOrJsonArray(jsonData, removeNullFields, classOfT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

//endregion

//region: Regex

fun String.validate(reg: String): Boolean {

    val pattern = reg.toRegex()
    // matchEntire needs the whole receiver to match, not just a part: "abc" against "b" is false.
    val result= pattern.matchEntire(this)

    if(result!=null)
        println("Matched")
    else
        println("not Matched")

    return result!=null
}
//endregion

//region: DateTime
fun String.convertToHourAndMin(): Pair<Int, Int>? {

    val arr = split(":")
    if (arr.isEmpty()) return null

    return try {
        // Only the first two parts are read, so "9:30:15" gives (9, 30), "7" gives (7, 0), and
        // "ab" fails toInt and gives null.
        val hour = arr[0].toInt()
        val minute = if (arr.size > 1) arr[1].toInt() else 0

        return Pair(hour, minute)

    } catch (e: Exception) {
        null
    }
}

//endregion

fun String.hasPrefix(prefix: String) = startsWith(prefix, true)

fun String.hasSuffix(suffix: String) = endsWith(suffix, true)

fun String.uppercased() = this.uppercase(Locale.ROOT)
fun String.uppercasedWithLocale() = this.uppercase(Locale.ROOT)

fun String.lowercased() = this.lowercase(Locale.ROOT)
fun String.lowercasedWithLocale() = this.lowercase(Locale.ROOT)

/**
 * The whole string is lowered and only the first character is raised: "hELLO wORLD" becomes "Hello
 * world".
 */
fun String.sentenceCased(): String {
    if (this.isEmpty()) {
        return ""
    }

    val lowered = this.lowercased()
    return lowered[0].uppercaseChar() + lowered.substringFromStartIndex(1)
}
fun String.camelCase(
    delimiter: String = " ", separator: String = " ",
) = split(delimiter).joinToString(separator) {
    // Each part split on delimiter is lowered and then title-cased on its first character: "hello
    // WORLD" gives "Hello World".
    it.lowercased().replaceFirstChar { resChar -> resChar.titlecase() }
}

fun String.substringWithStartAndEndIndex(startIndex: Int, endIndex: Int): String {
    val length = this.length
    // A start at or past the end gives "" instead of throwing: "abc" with start 3 returns "". A
    // too-large end is clamped to the length.
    if (length - 1 < startIndex) {
        return ""
    }

    val validEndIndex = if (endIndex >= length) length else endIndex
    return this.substring(startIndex, validEndIndex)
}

fun String.substringFromStartIndex(startIndex: Int): String {
    val length = this.length
    if (length <= 0) {
        return ""
    }

    // The start is clamped to the length and passed on. "abc" with start 1 gives (1, 3), which is
    // "bc", and start 5 gives (3, 3), which the callee turns into "".
    val validStartIndex = if (startIndex > length) length else startIndex
    return this.substringWithStartAndEndIndex(validStartIndex, length)
}

fun String.getSpannableString(models: List<SpannableStringModel>): Spannable {
    val str = SpannableString(this)

    for (model in models) {
        val text = model.string
        // The match ignores case and finds only the first occurrence, so later repeats of the text
        // stay unstyled.
        val startIndex = this.indexOf(text, 0, true)
        if (text.isNotEmpty() && startIndex >= 0) {
            if (model.colorId != null) str.setSpan(
                ForegroundColorSpan(model.colorId),
                startIndex,
                startIndex + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (model.bgColorId != null) str.setSpan(
                BackgroundColorSpan(model.bgColorId),
                startIndex,
                startIndex + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (model.font != null && model.font?.isBold != null) {
                // An explicit false still adds a NORMAL StyleSpan, while a null isBold adds no
                // style span.
                val boldSpanStyle =
                    if ((model.font?.isBold) == true) StyleSpan(Typeface.BOLD) else StyleSpan(
                        Typeface.NORMAL
                    )
                str.setSpan(
                    boldSpanStyle,
                    startIndex,
                    startIndex + text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // AbsoluteSizeSpan built this way takes the size in pixels, and any fraction is
            // dropped by toInt.
            if (model.font != null && model.font?.size != null) str.setSpan(
                AbsoluteSizeSpan(
                    model.font?.size?.toInt() ?: 0
                ),
                startIndex,
                startIndex + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (model.font != null && model.font?.fontRes != null) {
                val typeface: Typeface? = ResourcesCompat.getFont(App.applicationContext(), model.font?.fontRes!!)
                typeface?.let {
                    str.setSpan(
                        CustomTypefaceSpan(it),
                        startIndex,
                        startIndex + text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            if (model.clickableSpan != null) str.setSpan(
                model.clickableSpan,
                startIndex,
                startIndex + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The image span does not depend on the text match. It covers one character at its own
        // startIndex and aligns to the bottom by default. mutate() keeps the bounds change off
        // drawables that share the same state.
        model.imageSpanDetail?.let {
            val drawable = it.drawable.mutate()
            drawable.setBounds(0, 0, it.imageSize.width, it.imageSize.height)
            str.setSpan(
                ImageSpan(drawable, it.verticalAlignment ?: ImageSpan.ALIGN_BOTTOM),
                it.startIndex,
                it.startIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return str
}

fun String.getUnderLineSpannableString(): Spannable {
    val str = SpannableString(this)
    if (length > 0) str.setSpan(UnderlineSpan(), 0, str.length, 0)
    return str
}

fun String.getStrikeLineSpannableString(): Spannable {
    val str = SpannableString(this)

    if (this.length > 0) str.setSpan(StrikethroughSpan(), 0, str.length, 0)
    return str
}

fun String.isValidEmail(endsWith: List<String>?): Boolean {
    var isValid = this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    if (isValid && !endsWith.isNullOrEmpty()) {
        isValid = false
        for (text in endsWith) {
            if (this.endsWith(text)) {
                isValid = true
                break
            }
        }
    }
    return isValid
}

fun String.append(str: String): String {
    return "$this$str"
}

fun String.appendNewline(): String {
    return this.append("\n")
}

fun String.trimNewLine(): String {
    // Only '\n' is removed from both ends. Spaces and '\r' stay.
    return this.trimStart('\n').trimEnd('\n')
}
fun String.removeLastChar(): String {
    if (this.isEmpty()) return ""

    return this.substring(0, this.length - 1)
}

fun String.sqlInjection(): String {
    // Each single quote is doubled, so "O'Neil" becomes "O''Neil".
    return this.replace("'", "''", ignoreCase = true)
}
fun String.removeQuotes(): String {
    return this.replace("'", "", ignoreCase = true)
}
fun String.makeNonEmpty() : String{
    // An empty string is swapped for two spaces. Any other string, even blank, is returned
    // unchanged.
    return if (this.isEmpty()) "  " else this
}
fun String.encryptDecrypt(key: String, isEncrypt: Boolean): String? {
    val mode = if (isEncrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE
    try {
        // Encrypt reads the receiver as UTF-8 plaintext, and decrypt expects the Base64 text that
        // the encrypt branch produces.
        val data = if (isEncrypt) this.toByteArray(charset = Charsets.UTF_8) else Base64.decode(this, Base64.DEFAULT)
        val keyBytesTemp = key.toByteArray(charset = Charsets.UTF_8)
        val keyBytes = ByteArray(16)
        // The key's UTF-8 bytes are cut or zero-padded to exactly 16 bytes, so AES runs with a
        // 128-bit key. Keys that share their first 16 bytes act the same.
        System.arraycopy(keyBytesTemp, 0, keyBytes, 0, if (keyBytesTemp.size > 16) 16 else keyBytesTemp.size)
        // Both modes build the IV the same way, which decryption needs in order to reverse
        // encryption.
        val ivSpec = IvParameterSpec(ByteArray(16))
        val newKey = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, newKey, ivSpec)
        return if (isEncrypt) {
            val encryptedBytes = cipher.doFinal(data)
            // Base64.DEFAULT can insert line breaks in long output, and trim removes only the
            // trailing one.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT).trim()
        } else String(cipher.doFinal(data), charset = Charsets.UTF_8)

    } catch (ex: Exception) {
        // Bad Base64, a wrong key or bad padding all end here, and the function returns null.
        ex.printStackTrace()
    }
    return null
}
fun String.makeSectionOfTextBold(textToBold: String): SpannableStringBuilder {
    val boldSpanStyle = StyleSpan(Typeface.BOLD)
    val str = SpannableStringBuilder(this)

    if (textToBold.isNotEmpty()) {
        // Unlike getSpannableString, this match is case-sensitive and bolds only the first
        // occurrence.
        val startIndex = this.indexOf(textToBold)
        if (startIndex >= 0) {
            str.setSpan(
                boldSpanStyle,
                startIndex,
                startIndex + textToBold.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return str
}
fun String.substringTo(count: Int): String {
    val length = this.length
    if (length <= 0) {
        return ""
    }

    // The count is clamped to the length, so "abc" with 5 gives "abc".
    val validStartIndex = if (count > length) length else count
    return this.substring(0, validStartIndex)
}

fun String.equalIgnoreCase(str: String): Boolean {
    return this.equals(str, true)
}

fun String.isValidDouble(): Boolean {
    try {
        this.toDouble()
        return true
    }
    catch (e :Exception)
    {
        return false
    }
}
fun String.toMyInt(): Int {
    try {
        // Any text that fails to parse, such as "12.5" or "", returns 0, so 0 cannot tell a real
        // zero from a failure.
        return this.toInt()
    }
    catch (e :Exception)
    {
        return 0
    }
}
fun String.toMyLong(): Long {
    try {
        return this.toLong()
    }
    catch (e :Exception)
    {
        return 0
    }
}
fun String.toMyDouble(): Double {
    try {
        return this.toDouble()
    }
    catch (e :Exception)
    {
        return 0.0
    }
}
fun <T> String.jsonStringToObject(cls: Class<T>): T {
    // A new Gson is made on each call. Malformed JSON throws to the caller rather than returning
    // null.
    return Gson().fromJson(this, cls)
}
fun objectToJsonString(model:Any):String{
    return Gson().toJson(model)
}
