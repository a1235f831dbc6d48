/*
 * Converts java.util.Date values to and from JSON strings for Gson, using two patterns from
 * EnumDateFormat. serialize builds a JsonPrimitive from the toString extension, and deserialize
 * parses the element's string with stringToDate. Both pass the same list from getAllFormats, so
 * dates are read with the patterns they are written with.
 */
package com.norbelor.modisofttv.module.gsonhelper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.norbelor.modisofttv.extensions.stringToDate
import com.norbelor.modisofttv.extensions.toString
import com.norbelor.modisofttv.module.msconstants.EnumDateFormat
import java.lang.reflect.Type
import java.util.Date

class GsonDateConverter : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {

        // A null date returns null instead of an element.
        src ?: return null

        // When the extension gives null, no primitive is built and null is returned.
        return src.toString(getAllFormats())?.let { JsonPrimitive(it) }

    }


    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {

        // A null element returns null. Otherwise the element's string goes to the parser.
        return json?.let { stringToDate(it.asString, getAllFormats()) }

    }

    /**
     * formate18 comes first in the list and formate17 second; both directions share this order.
     */
    private fun getAllFormats(): List<String>{

        return listOf(

            EnumDateFormat.formate18.value,

            EnumDateFormat.formate17.value

        )

    }

    companion object

}
