/*
 * Holds a Gson-mapped lottery screen response and compares it with an earlier one to find
 * orientation, game-list and per-game end-number changes. The last of these changes the status of
 * this response's games in place.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisofttv.extensions.equalIgnoreCase
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus

class LotteryResponse (
    @SerializedName("NumberOfSlots") val numberOfSlots: Long,
    @SerializedName("EndNoAnimationDuration") var endNoAnimationDuration: Long,
    @SerializedName("NewTicketAnimationDuration") var newTicketAnimationDuration: Long,
    @SerializedName("RefreshTime") var refreshTime: Long,
    @SerializedName("Config") var config: LotteryTemplateConfig?,
    @SerializedName("Games") val games: List<LotteryGameConfig>
) {

    /**
     * A zero or negative slot count falls back to the game count, e.g. 0 slots with 4 games gives
     * 4.
     */
    val validNumberOfSlots: Long
        get () {
            if(this.numberOfSlots <= 0) return games.count().toLong()
            return this.numberOfSlots
        }

    constructor() : this(
        0, 0, 0, 0,
        null, emptyList())

    fun isOrientationChanged(oldLotteryResponse: LotteryResponse?) : Boolean {
        // Missing old or new config never counts as an orientation change.
        if(oldLotteryResponse == null) return false
        val oldConfig = oldLotteryResponse.config ?: return false
        val newConfig = this.config ?: return false
        return (newConfig.enumOrientation() != oldConfig.enumOrientation())
    }

    fun isGamesChanged(oldGames: List<LotteryGameConfig>) : Boolean {
        // An empty old list always counts as changed, even if the new list is empty too.
        if(oldGames.isEmpty() || oldGames.count() != this.games.count()) {
            return true
        }
        // Order is ignored: equal counts with every new key present among old keys means
        // unchanged.
        val oldGameKeys = oldGames.map { it.gameKey }
        for (game in this.games) {
            if(oldGameKeys.contains(game.gameKey) == false) {
                return true
            }
        }
        return false
    }

    fun updateLotteryGameConfigStatus(oldGames: List<LotteryGameConfig>) {
        if(oldGames.isEmpty()) return

        // Only the first old game per key is compared.
        val oldGameDetails = oldGames.groupBy { it.gameKey }.toMutableMap()
        for (game in this.games) {
            if(oldGameDetails.containsKey(game.gameKey) == false) continue
            val oldGames =  oldGameDetails[game.gameKey]
            val oldGame = oldGames?.firstOrNull()
            if(oldGame == null) continue
            if(oldGame.endNo.equalIgnoreCase(game.endNo) == false) {
                // A game with status New keeps that status even when its end number changed.
                if( game.enumLotteryGameConfigStatus() != EnumLotteryGameConfigStatus.New ) {
                    game.statusId = EnumLotteryGameConfigStatus.EndNoChanged.value
                }
            }
        }

    }
}
