/*
 * Horizontal alignment with Long codes; get returns the matching constant, or null for an unknown
 * code.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumAlignment(var value: Long) {
    Left(0),
    Center(1),
    Right(2);


    companion object {
        private val map = EnumAlignment.values().associateBy(EnumAlignment::value)


        fun get(value: Long) = map[value]
    }
}
