/*
 * Named Long intervals: 120 for database sync and 60 for lottery refresh.
 */
package com.norbelor.modisofttv.module.msconstants

enum class TimeConst(var value: Long) {
    DataBaseSyncTime(120),
    LotteryRefreshTime(60)
}
