/*
 * Pairs one ContentData with one AppData as read-only properties fixed at construction.
 */
package com.norbelor.modisofttv.activity.playlistplay.lottery_module

import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.ContentData

class LotteryViewModel(
    val contentData: ContentData,
    val appData: AppData
)
