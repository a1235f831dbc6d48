/*
 * Picks the downloader for a command and forwards its message to the caller; if none is chosen,
 * the callback gets a fixed not-found text instead.
 */
package com.norbelor.modisofttv.module.downloaddb

import com.norbelor.modisofttv.module.msconstants.EnumDownloadCommand

class DownloadHandler {
    fun executeDownloadCommand(model: DownloadCommandModel, callback: (String?) -> Unit) {
        this.getDownloader(model)?.initiateDownloading(model) { callback(it) } ?: run { callback("ModiPOSBaseDownloader not found") }
    }

    private fun getDownloader(model: DownloadCommandModel): BaseDownloader? {
        return when (model.command) {
            EnumDownloadCommand.Playlist -> {
                PlaylistDownloader()
            }
        }
    }
}
