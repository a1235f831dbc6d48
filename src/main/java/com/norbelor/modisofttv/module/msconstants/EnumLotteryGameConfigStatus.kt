/*
 * Lottery game configuration states with Long codes.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumLotteryGameConfigStatus(var value: Long) {
    None(0),
    EndNoChanged(1),
    New(2);

    companion object {
        private val map = values().associateBy(EnumLotteryGameConfigStatus::value)


        fun get(value: Long) = map[value]

        /**
         * This lookup always returns a constant. An unknown code such as 7 falls back to None,
         * where get would return null.
         */
        fun enumLotteryGameConfigStatus(lotteryGameConfigStatus: Long): EnumLotteryGameConfigStatus {
            return get(lotteryGameConfigStatus) ?: None
        }
    }
}
