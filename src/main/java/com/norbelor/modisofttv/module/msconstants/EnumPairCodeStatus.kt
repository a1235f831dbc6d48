/*
 * Pairing code states with Long codes; enumPairCodeStatus turns any code into a constant and uses
 * None when get finds no match, for example 9.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumPairCodeStatus(var value: Long) {
    None(0),
    Deleted(1),
    UnSubscribed(2);

    companion object {
        private val map = values().associateBy(EnumPairCodeStatus::value)


        fun get(value: Long) = map[value]

        fun enumPairCodeStatus(pairCodeStatus: Long): EnumPairCodeStatus{
            return get(pairCodeStatus) ?: None
        }


    }
}
