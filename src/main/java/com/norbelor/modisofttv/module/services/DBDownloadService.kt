/*
 * Keeps a repeating database download going while the service runs. Each start command cancels any
 * earlier loop and schedules a runnable that asks the DBDownloader singleton to download, then
 * reposts itself after the sync interval. A process-local broadcast announces each finished
 * download, and onDestroy cancels the loop.
 */
package com.norbelor.modisofttv.module.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.broadcast
import com.norbelor.modisofttv.module.downloaddb.DBDownloader
import com.norbelor.modisofttv.module.msconstants.Broadcasts
import com.norbelor.modisofttv.module.msconstants.TimeConst
import com.norbelor.modisofttv.module.msresources.MSResources

class DBDownloadService : Service() {
    /**
     * Handler and runnable of the one scheduled loop. Both are null when nothing is scheduled, and
     * the runnable stops reposting once mHandler is null.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    private val tag = DBDownloadService::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26, so older devices skip this block. The
        // channel id is the app name followed by 01, and creating it again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val appName = MSResources.string(R.string.app_name)
            val NOTIFICATION_CHANNEL_ID = appName+"01"

            val channelName = appName
            val notificationBody =
                String.format(
                    MSResources.string(R.string.app_running_notification_message),
                    channelName,
                )
            val chan =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chan)

            val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

            val notification = notificationBuilder
                .setContentTitle(channelName)
                .setContentText(notificationBody)
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
        }

    }

    /**
     * Every start, first or repeated, restarts the loop from scratch, so loops never stack.
     * START_NOT_STICKY means the system will not recreate the service by itself after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(tag, "Service started")
        startHandlerForDownloading()
        return START_NOT_STICKY
    }

    private fun startHandlerForDownloading() {
        removeCallBacks()
        // Handler() binds to the looper of the calling thread, which here is the main thread from
        // onStartCommand, so each check runs there.
        mHandler = Handler()
        val runnable = object : Runnable {
            override fun run() {
                mHandler?.let {
                    startDBDownLoading()
                    // The repost happens after startDBDownLoading returns. The interval is in
                    // seconds, so a value of 60 gives 60000 ms between checks.
                    it.postDelayed(this, (TimeConst.DataBaseSyncTime.value) * 1000L)
                }
            }
        }
        mRunnable = runnable
        mHandler?.postDelayed(runnable, 0)
    }

    private fun startDBDownLoading() {
        Log.e(tag, "Going for download")
        // A tick that finds a download still running skips it rather than starting a second one,
        // and the loop keeps its schedule.
        if (DBDownloader.getInstance(this).isDownloadingInProgress) {
            Log.e(tag, "Downloading In Progress")
            return
        }
        Log.e(tag, "Downloading started")
        DBDownloader.getInstance(this).doDBDownloading {
            Log.e(tag, "Downloading finished")
            sendBroadcast()
        }
    }

    override fun onDestroy() {
        Log.e(tag, "Service onDestroy")
        removeCallBacks()
        super.onDestroy()
    }

    /**
     * Stop scheduled DB downloads
     * */
    private fun removeCallBacks() {
        val mRun = mRunnable
        val mHand = mHandler
        if (mRun != null && mHand != null) {
            mHand.removeCallbacks(mRun)
        }
        mRunnable = null
        mHandler = null
    }

    private fun sendBroadcast() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.broadcast(Broadcasts.kDBDownloadingFinished, null)
    }
}
