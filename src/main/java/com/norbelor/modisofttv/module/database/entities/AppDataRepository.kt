/*
 * Implements AppDataInterface by forwarding to AppDataDao. Row counts from the updates become
 * Booleans, and a playlist response is mapped onto one update.
 */
package com.norbelor.modisofttv.module.database.entities

import com.norbelor.modisofttv.model.PlayListResponse
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus

class AppDataRepository(private val appDataDao: AppDataDao) : AppDataInterface {

    /**
     * The property runs a query on every read, so it must not be read on the main thread unless
     * the builder allows it.
     */
    override val appData: AppData?
        get() = appDataDao.getAppData()

    override fun getAppData(pairCode: String): AppData? {
        return appDataDao.getAppData(pairCode)
    }

    override fun clearAndInsert(item: AppData): Boolean {
        return appDataDao.clearAndInsert(item)
    }

    override fun updateFromPlayListResponse(pairCode: String, playListResponse: PlayListResponse): Boolean {
        // The deleted flag overrides the status. For example, a response with isDeleted true and
        // any pairCodeStatus stores EnumPairCodeStatus.Deleted.value.
        val pairCodeStatus = if (playListResponse.isDeleted)
            EnumPairCodeStatus.Deleted.value
        else
            playListResponse.pairCodeStatus
        // This is true only when a row with pairCode exists. It is false after clearAndInsert
        // stored a different code, even though the table is not empty.
        return appDataDao.update(
                pairCode,
                pairCodeStatus,
                playListResponse.orientation,
                playListResponse.loginInstruction1,
                playListResponse.loginInstruction2
        ) > 0
    }

    override fun updateOrientation(pairCode: String, orientation: Long): Boolean {
        return appDataDao.updateOrientation(pairCode, orientation) > 0
    }
}
