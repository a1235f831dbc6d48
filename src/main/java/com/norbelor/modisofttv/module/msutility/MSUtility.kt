package com.norbelor.modisofttv.module.msutility

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norbelor.modisofttv.module.gsonhelper.GsonDateConverter

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts [jsonData] (a JSONObject or a JSONArray) into [classOfT] with Gson; dates go through GsonDateConverter.
 * With [removeNullFields], every key whose value is JSON null is dropped first (at any depth), so that the model's
 * default values stay in place instead of being overwritten by null.
 * Returns null when the data cannot be converted.
 */
fun <T> fromJsonObjectOrJsonArray(jsonData: Any, removeNullFields: Boolean, classOfT: Class<T>): T? {
    return try {
        val data = if (removeNullFields) removeNullValues(jsonData) else jsonData
        val jsonString = when (data) {
            is JSONObject, is JSONArray -> data.toString()
            is String -> data
            else -> return null
        }
        msGson().fromJson(jsonString, classOfT)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun msGson(): Gson {
    return GsonBuilder()
        .registerTypeAdapter(Date::class.java, GsonDateConverter())
        .create()
}

private fun removeNullValues(value: Any): Any {
    return when (value) {
        is JSONObject -> {
            val result = JSONObject()
            val keys = value.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val child: Any? = value.opt(key)
                if (child == null || child == JSONObject.NULL) continue
                result.put(key, removeNullValues(child))
            }
            result
        }
        is JSONArray -> {
            val result = JSONArray()
            for (index in 0 until value.length()) {
                val child: Any? = value.opt(index)
                result.put(if (child == null) JSONObject.NULL else removeNullValues(child))
            }
            result
        }
        else -> value
    }
}
