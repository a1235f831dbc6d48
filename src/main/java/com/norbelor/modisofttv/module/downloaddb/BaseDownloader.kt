/*
 * Contract for downloaders that run one command and report an optional message.
 */
package com.norbelor.modisofttv.module.downloaddb

abstract class BaseDownloader {
    abstract fun initiateDownloading(command: DownloadCommandModel, callback: (String?) -> Unit)
}
