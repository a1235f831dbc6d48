/*
 * Event names for network changes and finished database downloads. Each value equals its
 * constant's name.
 */
package com.norbelor.modisofttv.module.msconstants

object Broadcasts {
    const val kNetworkConnectionChange = "kNetworkConnectionChange"
    const val kDBDownloadingFinished = "kDBDownloadingFinished"
}
