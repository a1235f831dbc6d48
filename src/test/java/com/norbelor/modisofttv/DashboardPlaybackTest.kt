package com.norbelor.modisofttv

import android.net.Uri
import android.os.AsyncTask
import android.webkit.WebView
import android.widget.TextView
import androidx.leanback.app.VideoSupportFragment
import com.norbelor.modisofttv.activity.common.SpinnerFragment
import com.norbelor.modisofttv.activity.dashboard.DashboardActivity
import com.norbelor.modisofttv.activity.playlistplay.PlayListPlayActivity
import com.norbelor.modisofttv.module.database.db_sync_handler.DBSyncHandler
import com.norbelor.modisofttv.module.database.entities.ContentData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The dashboard and the player as a user meets them: paired at the login screen, playlists assigned in the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class DashboardPlaybackTest {
    private val host = AppHost()
    /**
     * Saved at construction so that tearDown can restore it once a test has moved the clock.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        host.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun dashboardListsTheAssignedPlaylistsReloadsThemAfterASyncAndPlaysTheChosenOne() {
        TestSupport.prepare()
        // At 10:00 the 09:00-17:00 TimeRange used below is open.
        clockAt(10, 0)
        content(501, "<html><body>Lobby</body></html>")
        content(503, "<html><body>Menu</body></html>")
        val code = TestSupport.pair(host)
        val lobby = """{"PlayID":1,"ListName":"Lobby","Contents":[{"RowID":11,"ContentID":501,"FileType":"html","TimeRange":"09:00-17:00"}]}"""
        TestSupport.assign(code, lobby, """{"PlayID":2,"ListName":"Video wall","Contents":[{"RowID":12,"ContentID":502,"FileType":"video"}]}""")
        // texts() must equal exactly these two names in this order, so any other visible text
        // keeps the wait going.
        host.waitFor("the dashboard with both playlists", 40) {
            host.top is DashboardActivity && host.texts() == listOf("Lobby", "Video wall")
        }

        // Playlist 2 is replaced by 3. After the sync the rows must drop Video wall and show Menu
        // board in its place.
        TestSupport.assign(code, lobby, """{"PlayID":3,"ListName":"Menu board","Contents":[{"RowID":13,"ContentID":503,"FileType":"html"}]}""")
        DBSyncHandler.startSyncing() // the app's sync (AppSession starts it), which says kDBDownloadingFinished when done
        host.waitFor("the rows reloaded after the sync") { host.texts() == listOf("Lobby", "Menu board") }

        // Clicking the Menu board card opens the player, and its WebView must load the downloaded
        // file of content 503 as a file URL.
        host.top!!.findView<TextView> { it.text == "Menu board" }!!.performClick()
        host.waitFor("the menu page") { (host.top as? PlayListPlayActivity)?.let { loadedUrl(it) } != null }
        assertEquals("file://" + appFile(503).absolutePath, loadedUrl(host.top!!))
    }

    @Test
    fun playerPlaysTheVideoInItsTimeRangeAndThenSaysThereIsNothingToShow() {
        TestSupport.prepare()
        clockAt(10, 0)
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every shadow player reports a 1,000 ms duration with no preparation delay, and each
        // player created is collected for the checks below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        content(502, "video bytes")
        TestSupport.assign(TestSupport.pair(host), """{"PlayID":2,"ListName":"Video wall","Contents":[{"RowID":12,"ContentID":502,"FileType":"video","TimeRange":"09:00-17:00"}]}""")
        host.waitFor("the video screen", 40) { videoFragment() != null }
        // The host's part: the display gives the video its surface
        val surface = shadowOf(videoFragment()!!.surfaceView).fakeSurfaceHolder
        // No surface exists under Robolectric, so the test calls the holder's surfaceCreated
        // callbacks itself, iterating over a copy of the list.
        surface.callbacks.toList().forEach { it.surfaceCreated(surface) }
        host.waitFor("the video") { players.any { it.state == ShadowMediaPlayer.State.STARTED } }
        assertTrue(host.top is PlayListPlayActivity)
        val player = players.single()
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(appFile(502))), player.dataSource)
        // 1,500 ms is longer than the 1,000 ms clip, so STARTED afterwards means the video looped
        // rather than completed.
        ShadowLooper.idleMainLooper(1_500, TimeUnit.MILLISECONDS)
        assertEquals("plays on in a loop", ShadowMediaPlayer.State.STARTED, player.state)

        // 17:30 is past the range's 17:00 end. After the next 15-second turn of the clock, the
        // player must show only the no-content message.
        clockAt(17, 30)
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        host.waitFor("the message") { host.texts() == listOf("No content to display") }
    }

    @Test
    fun leavingTheDashboardWhileItsRowsLoadKeepsTheAppRunning() {
        TestSupport.prepare()
        val loading = CountDownLatch(1)
        AsyncTask.execute { loading.await() } // AsyncTask runs one task at a time: the rows load once this one ends
        // Built directly rather than through the host, so the test drives the pause and stop
        // itself.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        dashboard.pause().stop() // home pressed before the rows have loaded: the spinner goes after the state is saved
        loading.countDown()
        host.waitFor("the spinner gone") { dashboard.get().supportFragmentManager.fragments.none { it is SpinnerFragment } }
        dashboard.destroy()
    }

    /**
     * The player's leanback VideoSupportFragment, or null while no PlayListPlayActivity with one
     * is on top.
     */
    private fun videoFragment() =
        (host.top as? PlayListPlayActivity)?.supportFragmentManager?.fragments?.filterIsInstance<VideoSupportFragment>()?.firstOrNull()

    private fun content(id: Long, text: String) {
        // Every content, the video included, is written as template.html in content/PL-<id>.
        File(TestSupport.dataFolder, "content/PL-$id").apply { mkdirs() }.resolve("template.html").writeText(text)
    }

    /** Where the app keeps a playlist content's file once downloaded. */
    private fun appFile(contentId: Long) = ContentData().apply { this.contentId = contentId; enumType = 1 }.getFile()

    /**
     * The shadow's last loaded URL of the activity's WebView, or null when there is no WebView.
     */
    private fun loadedUrl(activity: android.app.Activity) = activity.findView<WebView>()?.let { shadowOf(it).lastLoadedUrl }
}
