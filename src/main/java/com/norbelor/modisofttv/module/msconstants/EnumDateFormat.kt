/*
 * Date and time patterns written with Java date-pattern letters, each kept as a String value for
 * formatting or parsing.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumDateFormat(var value: String) {
    /**
     * HH means the 24-hour clock and hh the 12-hour one; most hh patterns add a for AM/PM.
     */
    defaultFormat("yyyy-MM-dd HH:mm:ss ZZZ"),
    TZFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    format1("yyyy-MM-dd hh:mm:ss:SSS ZZZ"),

    format2("MMM dd, yyyy"),

    format3("MMM dd, yyyy 'at' hh:mm a"),

    format4("EEE hh:mm a"),

    formate5("yyyy-MM-dd'T'HH:mm:ss.SSS"),

    formate6("MM/dd/yyyy"),

    formate7("MM/dd/yyyy hh:mm a"),

    /**
     * formate8 to formate10 each pick out a single field: hour of day, minute or second.
     */
    formate8("HH"),

    formate9("mm"),

    formate10("ss"),

    formate11("EEE MMM dd, yyyy"),

    formate12("yyyy/MM/dd hh:mm:ss a"),

    formate13("MM/dd/yyyy hh:mm:ss a"),

    formate14("hh:mm a"),

    formate15("MMM dd, yyyy hh:mm a"),

    formate16("HH:mm"),

    formate17("MM/dd/yyyy hh:mm:ss.SSS a"),

    /**
     * Seven S letters; GsonDateConverter tries this pattern before formate17.
     */
    formate18("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS"),

    formate19("yyyy-MM-dd"),

    formate20("MM/dd/yyyy hh:mm:ss"),

    formate21("dd"),

    formate22("MM"),

    formate23("yyyy"),

    formate24("EEEE"),

    /**
     * No separators and every field two digits wide, so a result is always 12 characters.
     */
    formate25("ddMMyyHHmmss");
}
