/*
 * Shows the user's playlists as rows of text tiles on a Leanback details screen and opens a
 * playlist when a tile is clicked. On each resume, and on each kDBDownloadingFinished local
 * broadcast while resumed, reloadContent shows the host's spinner and reads app data and playlists
 * on a background task. It logs out when pairing is Deleted, then either recreates the activity
 * after an orientation change or calls refreshContent. refreshContent groups playlists into rows
 * sized by device type and orientation, swaps the adapter on the UI thread and hides the spinner.
 * The receiver is registered in onResume and removed in onPause.
 */
package com.norbelor.modisofttv.activity.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.activity.playlistplay.PlayListPlayActivity
import com.norbelor.modisofttv.extensions.resColorId
import com.norbelor.modisofttv.module.app.AppSession
import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.msconstants.Broadcasts
import com.norbelor.modisofttv.module.msconstants.EnumPairCodeStatus
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType

class DashboardFragment : DetailsSupportFragment() {

    private var mBackgroundManager: BackgroundManager? = null
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Holds the last playlists loaded; it is written on the background task and read by
     * refreshContent and the click listener.
     */
    private var playLists: List<PlayList>? = null
    /**
     * Holds the app data from the previous reload, kept to detect an orientation change between
     * reloads.
     */
    private var appData: AppData? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUIElements()
        setupEventListeners()
    }

    override fun onStart() {
        super.onStart()
        updateBackground()
    }

    override fun onResume() {
        super.onResume()
        registerBroadcast()
        reloadContent()
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadcast()
    }

    private fun setupUIElements() {
        val activity = activity ?: return

        badgeDrawable = ContextCompat.getDrawable(activity, R.drawable.logo_4)
        searchAffordanceColor = resources.resColorId(R.color.search_opaque)

        // The manager is attached to the window before updateBackground sets its drawable.
        mBackgroundManager = BackgroundManager.getInstance(activity)
        mBackgroundManager?.attach(activity.window)

        updateBackground()
    }

    private fun updateBackground() {
        activity?.let { activity ->
            mBackgroundManager?.drawable =
                ContextCompat.getDrawable(activity, R.drawable.screen_bg_1)
        }
    }

    private fun setupEventListeners() {
        onItemViewClickedListener = ItemViewClickedListener()
        setOnItemViewSelectedListener(ItemViewSelectedListener())
    }

    private fun reloadContent() {
        (activity as? DashboardActivity)?.showSpinner()
        AsyncTask.execute {
            val tempAppData = DependencyContainer.appDataRepository.appData

            // A Deleted pairing status logs the session out, but loading still continues below.
            if (tempAppData?.enumPairCodeStatus() == EnumPairCodeStatus.Deleted) {
                activity?.apply {
                    AppSession.logOut(this, true)
                }
            }

            playLists = DependencyContainer.playListUseCaseImpl().getPlayLists()
            // On the first load appData is null, so the fresh data is stored and the rows are
            // refreshed. If the fresh read is null, the old appData is kept and the rows are still
            // refreshed.
            appData?.let { appData ->
                tempAppData?.let { tempAppData ->
                    if (tempAppData.orientation != appData.orientation) {
                        this.appData = tempAppData
                        activity?.apply {
                            runOnUiThread {
                                activity?.recreate()
                            }
                        } ?: apply {
                            refreshContent()
                        }
                    } else {
                        this.appData = tempAppData
                        refreshContent()
                    }
                } ?: apply {
                    refreshContent()
                }
            } ?: apply {
                this.appData = tempAppData
                refreshContent()
            }
        }
    }

    /**
     * Called from the background task in reloadContent. Rows are built here, and only the adapter
     * assignment is posted to the UI thread.
     */
    private fun refreshContent() {
        val rowsList: ArrayList<TVBaseRow> = arrayListOf()

        val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

        playLists?.let {
            // Playlists per row depend on the device type and orientation
            val chunkSize = when {
                MSResources.getAppUiModeType() == UiModeType.Phone -> {
                    if (appData?.isAnyPortraitMode == true) {
                        2
                    } else {
                        4
                    }
                }
                MSResources.getAppUiModeType() == UiModeType.TV -> {
                    if (appData?.isAnyPortraitMode == true) {
                        3
                    } else {
                        5
                    }
                }
                else -> {
                    if (appData?.isAnyPortraitMode == true) {
                        4
                    } else {
                        7
                    }
                }
            }

            it.chunked(chunkSize).forEach { tempPlayLists ->
                rowsList.addAll(createPlayListRows(tempPlayLists))
            }
        }

        rowsList.forEach { tvRow ->
            val header = HeaderItem(tvRow.id, tvRow.title)
            val row = ListRow(header, tvRow.adapter)
            rowsAdapter.add(row)
        }

        activity?.runOnUiThread {
            // The adapter must be set on the UI thread, and the whole row set is replaced on each
            // refresh.
            adapter = rowsAdapter
        }

        (activity as? DashboardActivity)?.hideSpinner()
    }

    /**
     * Turns one chunk into at most one GridTextRow whose tiles carry playId as id and listName as
     * title. An empty chunk yields an empty list, and every row gets header id 1 with an empty
     * title.
     */
    private fun createPlayListRows(tempPlayLists: List<PlayList>): ArrayList<TVBaseRow> {
        val rowsList: ArrayList<TVBaseRow> = arrayListOf()

        if (tempPlayLists.isNotEmpty()) {
            val gridAdapter = ArrayObjectAdapter(GridTextPresenter())

            tempPlayLists.forEach {
                val item = GridItem()
                item.id = it.playId
                item.title = it.listName
                gridAdapter.add(item)
            }

            if (gridAdapter.size() > 0) {
                val row = GridTextRow()
                row.id = 1L
                row.title = ""
                row.adapter = gridAdapter

                rowsList.add(row)
            }
        }

        return rowsList
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Only the download-finished action triggers a reload; other actions fall through.
                Broadcasts.kDBDownloadingFinished -> {
                    reloadContent()
                }
            }
        }
    }

    private fun registerBroadcast() {
        // Unregistering first keeps repeated resumes from registering the receiver twice.
        unregisterBroadcast()
        if (mReceiver == null) {
            mReceiver = receiver
        }
        mReceiver?.also {
            // Without a context the method returns with mReceiver set but nothing registered.
            val context = context ?: return
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(it, IntentFilter(Broadcasts.kDBDownloadingFinished))
        }
    }

    private fun unregisterBroadcast() {
        mReceiver?.let {
            mReceiver = null
            // mReceiver is cleared before the context check, so it reads as unregistered even when
            // no context is available.
            val context = context ?: return
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
    }

    private inner class ItemViewClickedListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            if (item is GridItem) {
                // Every row built here has header id 1, so groupIndex is only logged. The playlist
                // is found by matching the tile id to playId, and nothing opens when no playlist
                // matches.
                val groupIndex = row.headerItem.id.toInt()
                val index = item.id
                Log.v("TAG>>>>", "$groupIndex $index")
                playLists?.firstOrNull { playList ->
                    playList.playId == index
                }?.let { playList ->
                    activity?.apply {
                        PlayListPlayActivity.showActivityClass(this, playList, false)
                    }
                }
            }
        }
    }

    private inner class ItemViewSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?, item: Any?,
            rowViewHolder: RowPresenter.ViewHolder, row: Row
        ) {
        }
    }

}
