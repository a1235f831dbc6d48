/*
 * Opens the playlist playback screen. showActivityClass serializes the PlayList to JSON with Gson
 * and hands it to gotoActivity under the key "PlayList", together with the isFinish flag. onCreate
 * then sets the activity_playlistplay layout and calls handleBackPressedForMenu.
 */
package com.norbelor.modisofttv.activity.playlistplay

import android.app.Activity
import android.os.Bundle
import com.google.gson.Gson
import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.base.BaseActivity
import com.norbelor.modisofttv.extensions.gotoActivity
import com.norbelor.modisofttv.module.database.entities.PlayList

open class PlayListPlayActivity : BaseActivity() {
    companion object {
        fun showActivityClass(
            activity: Activity,
            playList: PlayList,
            isFinish: Boolean
        ) {
            // The "PlayList" key must match whatever reads the serialized playlist on the started
            // screen.
            activity.gotoActivity(
                PlayListPlayActivity::class,
                isFinish,
                mapOf("PlayList" to Gson().toJson(playList))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlistplay)
        handleBackPressedForMenu()
    }
}
