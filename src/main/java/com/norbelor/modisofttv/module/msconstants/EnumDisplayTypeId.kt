/*
 * Kinds of displayed item with Long codes 0 to 3; get maps a code back to its constant and returns
 * null when no constant has that code.
 */
package com.norbelor.modisofttv.module.msconstants

/*
 DisplayTypeId
 Logo = 0
 Text = 1
 ColorPrice = 2
 Ad = 3

 */

enum class EnumDisplayTypeId(var value: Long) {
    Logo(0),
    Text(1),
    ColorPrice(2),
    Ad(3);


    companion object {
        private val map = EnumDisplayTypeId.values().associateBy(EnumDisplayTypeId::value)


        fun get(value: Long) = map[value]
    }

}
