/*
 * Singleton for ending a session; its first access starts database syncing from the init block.
 * logOut works on a background thread. When asked to clear data, it wipes Glide's disk cache,
 * every database table and the downloaded content folder. It then moves to the UI thread to clear
 * Glide's memory cache and open the login screen as a fresh task.
 */
package com.norbelor.modisofttv.module.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.extensions.createResourceFile
import com.norbelor.modisofttv.extensions.deleteItem
import com.norbelor.modisofttv.module.custom_glide_module.GlideApp
import com.norbelor.modisofttv.module.database.db_sync_handler.DBSyncHandler
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.msconstants.ResourceFolder
import java.io.File

object AppSession {
    init {
        DBSyncHandler.startSyncing()
    }

    private val context: Context
        get() = App.applicationContext()

    fun startSession() {

    }

    fun logOut(activity: Activity, isClearData: Boolean) {
        // Glide's clearDiskCache must run off the main thread, which is why the wipe happens
        // inside this background task.
        AsyncTask.execute {
            if (isClearData) {
                GlideApp.get(activity).clearDiskCache()
                DependencyContainer.norbelorTVDatabase.clearAllDBTables()
                val baseFolder: File = createResourceFile(ResourceFolder.FileContent, null)
                baseFolder.deleteItem()
            }
            // Glide's clearMemory must run on the main thread, so it is kept here instead of
            // beside the disk wipe.
            activity.runOnUiThread {
                if (isClearData) {
                    GlideApp.get(activity).clearMemory()
                }
                val intent = Intent(activity.applicationContext, LoginActivity::class.java)
                // These flags drop the existing back stack, so Back cannot return to screens from
                // the ended session.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
        }
    }
}
