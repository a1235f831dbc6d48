/*
 * Declares the AppData reads and writes that callers use. For each write, the Boolean result
 * reports whether a row was stored or changed.
 */
package com.norbelor.modisofttv.module.database.entities

import com.norbelor.modisofttv.model.PlayListResponse

interface AppDataInterface {
    val appData: AppData?
    fun getAppData(pairCode: String): AppData?
    fun clearAndInsert(item: AppData): Boolean
    fun updateFromPlayListResponse(pairCode: String, playListResponse: PlayListResponse): Boolean
    fun updateOrientation(pairCode: String, orientation: Long): Boolean
}
