package com.norbelor.modisofttv.module.database.db_sync_handler

import com.norbelor.modisofttv.extensions.startMyService
import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.services.DBDownloadService

object DBSyncHandler {
    /**
     * Starts (or restarts) DBDownloadService, which downloads the database now and then every
     * TimeConst.DataBaseSyncTime seconds.
     * */
    fun startSyncing() {
        App.applicationContext().startMyService(DBDownloadService::class.java)
    }
}
