package com.norbelor.modisofttv.controls.grid_control

import android.os.SystemClock
import com.norbelor.modisofttv.model.LotteryGameConfig
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus

/**
 * A lottery game shown by a grid tile.
 * The animation durations are in seconds and count from the moment the model is made,
 * so a tile that is bound again (recycled, re-attached) only runs what is left of them.
 */
class GridItemModelLottery(
    val lotteryGameConfig: LotteryGameConfig,
    val endNoAnimationDuration: Long,
    val newTicketAnimationDuration: Long
) {
    private val createdOn: Long = SystemClock.uptimeMillis()

    fun enumLotteryGameConfigStatus(): EnumLotteryGameConfigStatus {
        return lotteryGameConfig.enumLotteryGameConfigStatus() ?: EnumLotteryGameConfigStatus.None
    }

    // Milliseconds left to show the new ticket tags, 0 when they are not shown
    fun newTicketAnimationRemainingTime(): Long {
        if (enumLotteryGameConfigStatus() != EnumLotteryGameConfigStatus.New) return 0L
        return remainingTime(newTicketAnimationDuration)
    }

    // Milliseconds left to shake the end number, 0 when it does not shake
    fun endNoAnimationRemainingTime(): Long {
        if (enumLotteryGameConfigStatus() != EnumLotteryGameConfigStatus.EndNoChanged) return 0L
        return remainingTime(endNoAnimationDuration)
    }

    private fun remainingTime(durationInSeconds: Long): Long {
        if (durationInSeconds <= 0L) return 0L
        val remaining = createdOn + durationInSeconds * 1000L - SystemClock.uptimeMillis()
        return if (remaining > 0L) remaining else 0L
    }
}
