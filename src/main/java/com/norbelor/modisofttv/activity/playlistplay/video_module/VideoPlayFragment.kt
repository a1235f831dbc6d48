/*
 * Plays a local video file in a Leanback video fragment, loops it and ties playback to the
 * fragment lifecycle. onCreate parses VideoViewModel from JSON arguments. Only when its content
 * file exists does it build a transport-control glue around a MediaPlayerAdapter. onPause and
 * onResume then pause and resume playback through that glue.
 */
package com.norbelor.modisofttv.activity.playlistplay.video_module

import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.MediaPlayerAdapter
import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlaybackTransportControlGlue

import com.google.gson.Gson

class VideoPlayFragment : VideoSupportFragment() {

    /**
     * Stays null when no file was found, so the pause and play calls in the lifecycle methods do
     * nothing.
     */
    private var mTransportControlGlue: PlaybackTransportControlGlue<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val videoViewModel = arguments?.let { it ->
            val jsonString = it.getString("VideoViewModel")
            Gson().fromJson(jsonString, VideoViewModel::class.java)
        }

        videoViewModel?.contentData?.getFileIfExist()?.let {file ->
            val glueHost = VideoSupportFragmentGlueHost(this)
            // The adapter is bound to the host activity, and its data source is the file URI set
            // below.
            mTransportControlGlue = PlaybackTransportControlGlue(activity, MediaPlayerAdapter(activity))
            mTransportControlGlue?.host = glueHost
            mTransportControlGlue?.subtitle = ""
            mTransportControlGlue?.title = ""

            (mTransportControlGlue?.playerAdapter as? MediaPlayerAdapter)?.setDataSource(Uri.fromFile(file))

            // Loop the video: restart playback when it finishes
            mTransportControlGlue?.addPlayerCallback(
                object : PlaybackGlue.PlayerCallback() {
                    override fun onPlayCompleted(glue: PlaybackGlue?) {
                        super.onPlayCompleted(glue)
                        glue?.play()
                    }
                })

            // Keeps the control overlay from hiding by itself; playWhenPrepared starts playback
            // once the adapter has finished preparing.
            mTransportControlGlue?.isControlsOverlayAutoHideEnabled = false
            mTransportControlGlue?.playWhenPrepared()
        }

    }

    override fun onStart() {
        super.onStart()
        // The white background is applied each time the fragment starts, once its view exists.
        view?.setBackgroundColor(Color.WHITE)
    }

    override fun onPause() {
        super.onPause()
        mTransportControlGlue?.pause()
    }

    override fun onResume() {
        super.onResume()
        mTransportControlGlue?.play()
    }

}
