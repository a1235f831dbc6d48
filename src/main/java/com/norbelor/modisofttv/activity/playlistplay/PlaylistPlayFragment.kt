/*
 * Shows a play list's current item by putting a child fragment for its file type (HTML, PDF,
 * video, lottery) into the activity's `fragment_place`, or a message fragment when there is
 * nothing to show. On resume it registers a local receiver for the database-download-finished
 * broadcast, loads once from the database and starts a 15-second poll; on pause it undoes both.
 * `loadNextContent` picks the list and its showable item on a background executor and passes it to
 * `loadContent`. `loadContent` skips the swap in the cases its first check covers and otherwise
 * records the item before showing it. Every swap ends in `replaceFragment`, which posts to the UI
 * thread.
 */
package com.norbelor.modisofttv.activity.playlistplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.activity.playlistplay.html_module.WebViewFragment
import com.norbelor.modisofttv.activity.playlistplay.html_module.WebViewModel
import com.norbelor.modisofttv.activity.playlistplay.lottery_module.LotteryFragment
import com.norbelor.modisofttv.activity.playlistplay.lottery_module.LotteryViewModel
import com.norbelor.modisofttv.activity.playlistplay.message_module.MessageFragment
import com.norbelor.modisofttv.activity.playlistplay.message_module.MessageViewModel
import com.norbelor.modisofttv.activity.playlistplay.pdf_module.PDFFragment
import com.norbelor.modisofttv.activity.playlistplay.pdf_module.PDFViewModel
import com.norbelor.modisofttv.activity.playlistplay.video_module.VideoPlayFragment
import com.norbelor.modisofttv.activity.playlistplay.video_module.VideoViewModel
import com.norbelor.modisofttv.extensions.showToast
import com.norbelor.modisofttv.module.app.AppSession
import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.ContentData
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.msconstants.Broadcasts
import com.norbelor.modisofttv.module.msconstants.EnumFileType
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus

class PlaylistPlayFragment() : Fragment() {

    /**
     * Receiver that is registered right now, or null when none is, which lets
     * `unregisterBroadcast` do nothing on a second call.
     */
    private var mReceiver: BroadcastReceiver? = null

    /**
     * The polling runnable skips its load while this is true; the broadcast handler sets it around
     * its own load call.
     */
    internal var isProcessing = false
    /**
     * Starts from the "PlayList" intent extra and is replaced by the list chosen on each database
     * load; `loadNextContent` reads a snapshot of it before going to the background.
     */
    private var playList: PlayList? = null
    /**
     * Made on the UI thread; once it is set back to null, the polling runnable stops scheduling
     * itself.
     */
    internal var handler: Handler? = null
    /**
     * Item now shown, compared in `loadContent` so the same item is not shown again; null after a
     * message screen.
     */
    private var currentPlayingContentData: ContentData? = null
    /**
     * App data stored with the shown item; its orientation is part of the same-item check.
     */
    private var currentAppData: AppData? = null
    /**
     * Kept so `endBackgroundRefreshing` can remove the pending callback.
     */
    private var Update: Runnable? = null

    /**
     * A missing extra gives Gson a null string, so `playList` stays null; the database load in
     * `onResume` can then choose a list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_playlistplay, container, false)
        activity?.run {
            val playListString = intent.getStringExtra("PlayList")
            playList = Gson().fromJson(playListString, PlayList::class.java)
        }
        return root
    }

    /**
     * Each finished download reloads from the database, so fresh lists replace what is playing.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Broadcasts.kDBDownloadingFinished -> {
                    isProcessing = true
                    loadNextContent(true)
                    isProcessing = false
                }
            }
        }
    }

    /**
     * The receiver goes up before the first load so a download that finishes during it still
     * triggers a reload; the poll's first tick comes 15 s later.
     */
    override fun onResume() {
        super.onResume()
        registerBroadcast()
        isProcessing = false
        loadNextContent(true)
        startBackgroundRefreshing()
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadcast()
        endBackgroundRefreshing()
    }

    /**
     * `Handler()` binds to the calling thread's looper, so it is made inside `runOnUiThread`. Each
     * tick loads from the in-memory list (fromDB false) and shows whatever `getShowableContent`
     * returns at that moment.
     */
    private fun startBackgroundRefreshing() {
        activity?.runOnUiThread {
            handler = Handler()
            Update = object : Runnable {
                override fun run() {
                    handler?.let {
                        if (!isProcessing) {
                            loadNextContent(false)
                        }
                        // Reposts itself only while `handler` is non-null when the tick runs.
                        it.postDelayed(this, 15_000)
                    }
                }
            }
            // The first run is delayed, not immediate, because `onResume` has just loaded.
            Update?.run {
                handler?.postDelayed(this, 15_000)
            }
        }
    }

    /**
     * Removal and nulling run on the UI thread, where the ticks also run, so no tick is left
     * running halfway through.
     */
    private fun endBackgroundRefreshing() {
        activity?.runOnUiThread {
            if (Update != null && handler != null) handler?.removeCallbacks(Update!!)
            handler = null
            Update = null
        }
    }

    /**
     * Logs out on bad pairing data. It uses the snapshot list when not reading the database, and
     * otherwise re-reads the lists. Example: the database returns [A(playId 1), B(playId 2)] while
     * the snapshot has playId 2, so B becomes `playList` and its item loads. If no id matches, it
     * uses the first list whose showable content is non-null.
     */
    internal fun loadNextContent(fromDB: Boolean) {
        val tempPlayList = playList
        AsyncTask.execute {
            val appData = DependencyContainer.appDataRepository.appData
            // Logs out when the pair code status is Deleted, when there is no app data, or when
            // the pair code is empty.
            if (appData?.enumPairCodeStatus() == EnumPairCodeStatus.Deleted || appData == null || appData.pairCode.isEmpty()) {
                (activity)?.run {
                    AppSession.logOut(this, true)
                }
            } else if (!fromDB) {
                // With no list, `loadContent(null, …)` falls through to the message screen.
                if (tempPlayList == null) return@execute loadContent(null, appData)
                loadContent(tempPlayList.getShowableContent(), appData)
            } else {
                val playLists = DependencyContainer.playListUseCaseImpl().getPlayLists()
                var currentPlayList: PlayList? = null
                if (playLists.isNotEmpty()) {
                    // A single list is taken even if it has no showable content.
                    if (playLists.size == 1) currentPlayList = playLists[0]
                    else {
                        playLists.forEach { list ->
                            if (tempPlayList != null) {
                                if (tempPlayList.playId == list.playId) {
                                    // Keeps the database copy so later polls work on current data.
                                    playList = list
                                    return@execute loadContent(list.getShowableContent(), appData)
                                }
                            }
                            // Only the first list with showable content becomes the fallback; a
                            // later id match still wins, because it returns at once.
                            if (currentPlayList == null && list.getShowableContent() != null) currentPlayList = list
                        }
                    }
                }
                // An empty result leaves this null, which shows the message screen.
                playList = currentPlayList
                return@execute loadContent(currentPlayList?.getShowableContent(), appData)
            }
        }
    }

    /**
     * Example: the shown item and the new one have the same unique id, both `lastChangedOn` values
     * print the same, and the orientation is unchanged. Then only the stored references are
     * updated and no fragment is swapped. A change in orientation or in `lastChangedOn` rebuilds
     * the child.
     */
    private fun loadContent(contentData: ContentData?, appData: AppData) {
        if ((this.currentPlayingContentData != null && contentData != null) && (this.currentPlayingContentData?.getContentDataUniqueId() == contentData.getContentDataUniqueId())) {
            val orientationSame = this.currentAppData != null && this.currentAppData?.orientation == appData.orientation
            // True when exactly one side has no `lastChangedOn`; this also takes the early return.
            val lastChangedOnNullMismatch = (contentData.lastChangedOn == null && this.currentPlayingContentData?.lastChangedOn != null) || (contentData.lastChangedOn != null && this.currentPlayingContentData?.lastChangedOn == null)
            // The timestamps are compared by their string form.
            val lastChangedOnSame = (contentData.lastChangedOn != null && this.currentPlayingContentData?.lastChangedOn != null) && contentData.lastChangedOn.toString() == this.currentPlayingContentData?.lastChangedOn.toString()
            if (lastChangedOnNullMismatch || (lastChangedOnSame && orientationSame)) {
                this.currentAppData = appData
                this.currentPlayingContentData = contentData
                return
            }
        }

        if (contentData != null) {
            // An empty file type shows a toast and then the message screen.
            if (contentData.fileType.isEmpty()) {
                showToast("Content Data File Type not found")
                showMessage(appData)
                return
            }
            // The file must exist on the device; if not, the tracked state is cleared and the
            // message screen shows below.
            if (contentData.getFileIfExist() != null) {
                when (contentData.fileType) {
                    // Each known type records the item and app data before showing it, so the next
                    // call can match against them.
                    EnumFileType.HTML.value -> {
                        this.currentPlayingContentData = contentData
                        this.currentAppData = appData
                        showHTMLFile(
                            contentData = contentData,
                            appData = appData
                        )
                        return
                    }
                    EnumFileType.PDF.value -> {
                        this.currentPlayingContentData = contentData
                        this.currentAppData = appData
                        showPDFFile(
                            contentData = contentData,
                            appData = appData
                        )
                        return
                    }
                    EnumFileType.VIDEO.value -> {
                        this.currentPlayingContentData = contentData
                        this.currentAppData = appData
                        showVideo(
                            contentData = contentData,
                            appData = appData
                        )
                        return
                    }
                    EnumFileType.LOTTERY.value -> {
                        this.currentPlayingContentData = contentData
                        this.currentAppData = appData
                        showLotteryFile(
                            contentData = contentData,
                            appData = appData
                        )
                        return
                    }
                    else -> {
                        // Clearing here means the next load of this item is not treated as the
                        // same item.
                        this.currentPlayingContentData = null
                        this.currentAppData = null
                        this.showMessage(appData = appData)
                        return
                    }
                }
            } else {
                this.currentPlayingContentData = null
                this.currentAppData = null
            }
        } else {
            this.currentPlayingContentData = null
            this.currentAppData = null
        }
        // Reached when there is no item or its file is missing.
        this.showMessage(appData = appData)
    }

    /**
     * Each show method puts its Gson-serialized view model in the bundle under that model's class
     * name as the key.
     */
    private fun showMessage(appData: AppData) {
        val bundle = Bundle().apply {
            putString("MessageViewModel", Gson().toJson(MessageViewModel(appData = appData)))
        }
        replaceFragment(fragment = MessageFragment(), bundle)
    }

    private fun showVideo(
        contentData: ContentData,
        appData: AppData
    ) {
        val bundle = Bundle().apply {
            putString("VideoViewModel", Gson().toJson(VideoViewModel(contentData, appData)))
        }
        // On the UI thread `runOnUiThread` runs at once, so `replaceFragment` posts from there.
        activity?.runOnUiThread { replaceFragment(fragment = VideoPlayFragment(), bundle) }
    }

    private fun showHTMLFile(
        contentData: ContentData,
        appData: AppData
    ) {
        val bundle = Bundle().apply {
            putString("WebViewModel", Gson().toJson(WebViewModel(contentData, appData)))
        }
        replaceFragment(fragment = WebViewFragment(), bundle)
    }

    private fun showLotteryFile(
        contentData: ContentData,
        appData: AppData
    ) {
        val bundle = Bundle().apply {
            putString("LotteryViewModel", Gson().toJson(LotteryViewModel(contentData, appData)))
        }
        // The lottery child reports a new update time, and it is written into both the tracked
        // item and this item. That keeps the `lastChangedOn` read by `loadContent`'s comparison in
        // step.
        replaceFragment(fragment = LotteryFragment().apply {
            onLastUpdateTimeChange = {
                currentPlayingContentData?.let { contentData ->
                    contentData.lastChangedOn = it
                }
                contentData.lastChangedOn = it
            }
        }, bundle)
    }

    private fun showPDFFile(
        contentData: ContentData,
        appData: AppData
    ) {
        val bundle = Bundle().apply {
            putString("PDFViewModel", Gson().toJson(PDFViewModel(contentData, appData)))
        }
        replaceFragment(fragment = PDFFragment(), bundle)
    }

    /**
     * Does nothing when detached. The transaction uses the activity's fragment manager, not this
     * fragment's child manager. `commitAllowingStateLoss` lets a swap after the state is saved go
     * through without throwing.
     */
    private fun replaceFragment(fragment: Fragment, bundle: Bundle?) {
        val activity = activity ?: return
        activity.runOnUiThread {
            bundle?.run {
                fragment.arguments = this
            }
            val fm: FragmentManager = activity.supportFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.replace(R.id.fragment_place, fragment)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Does nothing when there is no context.
     */
    private fun showToast(msg: String) {
        context?.showToast(msg)
    }

    /**
     * Unregisters first so that repeated resumes never register twice; it reuses the same receiver
     * object.
     */
    private fun registerBroadcast() {
        unregisterBroadcast()
        val mReceiver = mReceiver ?: receiver
        this.mReceiver = mReceiver
        context?.run {
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, IntentFilter(Broadcasts.kDBDownloadingFinished))
        }
    }

    /**
     * Clears the field before unregistering so that a second call returns early.
     */
    private fun unregisterBroadcast() {
        val mReceiver = mReceiver ?: return
        this.mReceiver = null
        context?.run {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        }
    }
}
