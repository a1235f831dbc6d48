/*
 * Download commands the app can issue; Playlist is the only one.
 */
package com.norbelor.modisofttv.module.msconstants

enum class EnumDownloadCommand {
    Playlist,
}
