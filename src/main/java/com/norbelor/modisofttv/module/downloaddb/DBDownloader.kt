/*
 * Runs every download command for the stored pair code in the background and gathers their
 * messages into one map keyed by command. The busy flag is set before work starts and cleared just
 * before the caller's callback on both paths, and a single instance is shared through the
 * companion.
 */
package com.norbelor.modisofttv.module.downloaddb

import android.content.Context
import android.os.AsyncTask
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.dispatchgroup.DispatchGroup
import com.norbelor.modisofttv.module.msconstants.EnumDownloadCommand
import com.norbelor.modisofttv.module.singletonholder.SingletonHolder

class DBDownloader private constructor(val context: Context) {
    var isDownloadingInProgress = false

    fun doDBDownloading(callback: (HashMap<EnumDownloadCommand, String>) -> Unit) {
        this.isDownloadingInProgress = true
        AsyncTask.execute {
            val appData = DependencyContainer.appDataRepository.appData
            // With no stored app data or an empty pair code, nothing is downloaded and the
            // callback gets an empty map.
            if (appData != null && appData.pairCode.isNotEmpty()) {
                this.startDBDownloading(appData.pairCode) {
                    this.isDownloadingInProgress = false
                    callback(it)
                }
            } else {
                this.isDownloadingInProgress = false
                callback(HashMap())
            }
        }
    }

    private fun startDBDownloading(pairCode: String, callback: (HashMap<EnumDownloadCommand, String>) -> Unit) {
        // Builds one model per enum value, each carrying the same pair code and context.
        val ary = EnumDownloadCommand.values().map { DownloadCommandModel(it, pairCode, this.context) }
        val response = HashMap<EnumDownloadCommand, String>()
        val dispatchGroup = DispatchGroup()
        ary.forEach {
            dispatchGroup.enter()
            DownloadHandler().executeDownloadCommand(it) { message ->
                message?.let { themessage -> response[it.command] = themessage }
                dispatchGroup.leave()
            }
        }
        dispatchGroup.notify {
            AsyncTask.execute {
                // If no app data matches the pair code once the downloads finish, the stored
                // playlist data are cleared before reporting.
                if (DependencyContainer.appDataRepository.getAppData(pairCode) == null)
                    DependencyContainer.playListUseCaseImpl().clearPlayListsData()
                callback(response)
            }
        }
    }

    companion object : SingletonHolder<DBDownloader, Context>(::DBDownloader)
}
