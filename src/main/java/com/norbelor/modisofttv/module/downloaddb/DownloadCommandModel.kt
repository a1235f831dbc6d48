/*
 * Carries a download command and its pair code, and uses the given context to resolve string
 * resources for error messages.
 */
package com.norbelor.modisofttv.module.downloaddb

import android.content.Context
import com.norbelor.modisofttv.extensions.resString
import com.norbelor.modisofttv.module.msconstants.EnumDownloadCommand

class DownloadCommandModel(val command: EnumDownloadCommand, val pairCode: String, val context: Context) {
    fun getResourceString(id: Int): String = context.resString(id)
}
