package com.norbelor.modisofttv

import android.widget.TextView
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelor.modisofttv.activity.dashboard.DashboardActivity
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.activity.playlistplay.PlayListPlayActivity
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import com.norbelor.modisofttv.module.downloaddb.DBDownloader
import com.norbelor.modisofttv.module.msconstants.EnumDownloadCommand
import com.norbelor.modisofttv.module.msresources.MSResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DBSyncTest {
    private val host = AppHost()

    private fun pair(): String {
        TestSupport.prepare()
        return TestSupport.pair(host)
    }

    private fun codeFile(code: String, name: String) = File(TestSupport.dataFolder, "codes/$code/$name")

    /**
     * Parses the code's state.json, lets the test change fields, then writes the whole object
     * back. The app reads the change on its next poll or sync.
     */
    private fun editState(code: String, edit: (JsonObject) -> Unit) {
        val state = JsonParser.parseString(codeFile(code, "state.json").readText()).asJsonObject
        edit(state)
        codeFile(code, "state.json").writeText(state.toString())
    }

    /** The login screen polls every 15 s: move the clock on to the next poll. */
    private fun nextPoll() = ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)

    @Test
    fun syncStoresPlaylistsAndUnzipsContentThenPlaysTheOnePlaylist() {
        val code = pair()
        File(TestSupport.dataFolder, "content/PL-501").mkdirs()
        File(TestSupport.dataFolder, "content/PL-501/template.html").writeText("<html>Lobby</html>")
        TestSupport.assign(code, """{"PlayID":7,"ListName":"Lobby","Contents":[{"RowID":11,"ContentID":501,"FileType":"html"}]}""")
        // The poll that this clock move fires syncs the new assignment. With a single playlist,
        // the app goes straight to PlayListPlayActivity.
        nextPoll()
        host.waitFor("playback") { host.top is PlayListPlayActivity }

        val playLists = TestSupport.onWorkerThread { DependencyContainer.playListRepository.getPlayLists() }
        assertEquals(listOf(7L to "Lobby"), playLists.map { it.playId to it.listName })
        val content = TestSupport.onWorkerThread { DependencyContainer.contentDataRepository.getContentData() }.single()
        assertEquals(501L, content.contentId)
        assertTrue(content.getFile().path.endsWith("PL-501${File.separator}template.html"))
        assertEquals("<html>Lobby</html>", content.getFile().readText())
        host.stop()
    }

    @Test
    fun aCodeDeletedInTheServiceLogsOutToANewPairCode() {
        val code = pair()
        // Once IsDeleted is set, the wait needs two things: a stored pair code that differs from
        // the old one, and LoginActivity on top.
        editState(code) { it.addProperty("IsDeleted", true) }
        nextPoll()
        host.waitFor("a new pair code") { TestSupport.storedPairCode().let { it != null && it != code } && host.top is LoginActivity }
        assertNotEquals(code, TestSupport.storedPairCode())
        host.stop()
    }

    @Test
    fun afterASyncTheLoginScreenRoutesByStatusOrientationAndPlaylists() {
        val code = pair()
        // Kept so the unsubscribed case can check by identity that this same login activity is
        // still on top.
        val login = host.top!!

        // PairCodeStatus 2 must only raise the subscribe toast, with no change of screen.
        editState(code) { it.addProperty("PairCodeStatus", 2) }
        nextPoll()
        val subscribe = MSResources.string(R.string.subscribe_lottery_display_message)
        host.waitFor("unsubscribed toast") { (ShadowToast.getLatestToast()?.view as? TextView)?.text == subscribe }
        assertTrue(host.top === login)

        // Status 0 with Orientation 1 must bring up a new LoginActivity that holds a RotateLayout.
        // Its angle of 90 is checked in a second wait.
        editState(code) { it.addProperty("PairCodeStatus", 0); it.addProperty("Orientation", 1) }
        nextPoll()
        host.waitFor("login screen turned") { host.top !== login && host.top is LoginActivity && host.top!!.findViewById<RotateLayout>(R.id.rotateLayout) != null }
        host.waitFor("turned by 90") { host.top!!.findViewById<RotateLayout>(R.id.rotateLayout)!!.angle == 90 }

        // Assigning two playlists makes the login screen route to the dashboard instead of
        // playback.
        TestSupport.assign(code, """{"PlayID":1,"ListName":"One","Contents":[]}""", """{"PlayID":2,"ListName":"Two","Contents":[]}""")
        nextPoll()
        host.waitFor("dashboard") { host.top is DashboardActivity }
        host.stop()
    }

    @Test
    fun aFailedPlaylistAnswerGivesTheGenericErrorAndKeepsTheTables() {
        val code = pair()
        // Stopping the host leaves no activity polling, so only the explicit sync calls download.
        host.stop()
        TestSupport.assign(code, """{"PlayID":3,"ListName":"Kept","Contents":[]}""")
        // An empty map means no download command reported an error.
        assertEquals(emptyMap<EnumDownloadCommand, String>(), sync())

        // Breaking playlists.json makes the sync return one error, the generic server message. The
        // playlist stored by the first sync must stay in the table.
        codeFile(code, "playlists.json").writeText("{ not json")
        assertEquals(listOf(MSResources.string(R.string.generic_server_error_message)), sync().values.toList())
        assertEquals(listOf("Kept"), TestSupport.onWorkerThread { DependencyContainer.playListRepository.getPlayLists() }.map { it.listName })
    }

    /**
     * Starts one download and steps the host, which runs the main looper, until the callback has
     * delivered its error map.
     */
    private fun sync(): Map<EnumDownloadCommand, String> {
        var errors: Map<EnumDownloadCommand, String>? = null
        DBDownloader.getInstance(RuntimeEnvironment.getApplication()).doDBDownloading { errors = it }
        host.waitFor("sync") { errors != null }
        return errors!!
    }

    @Test
    fun changedContentIsDownloadedAgainAndRemovedContentIsDeleted() {
        val code = pair()
        host.stop()
        val template = File(TestSupport.dataFolder, "content/PL-601/template.html")
        template.parentFile.mkdirs()
        template.writeText("first")
        TestSupport.assign(code, """{"PlayID":4,"ListName":"News","Contents":[{"RowID":21,"ContentID":601,"FileType":"html"}]}""")
        assertEquals(emptyMap<EnumDownloadCommand, String>(), sync())
        val local = TestSupport.onWorkerThread { DependencyContainer.contentDataRepository.getContentData() }.single()
        assertEquals("first", local.getFile().readText())

        template.writeText("second")
        // The text and the modified time both change. The next sync must then replace the same
        // local file's text, from "first" to "second".
        template.setLastModified(template.lastModified() + 60_000)
        sync()
        assertEquals("second", local.getFile().readText())

        // Assigning the playlist with no contents must make the next sync delete the content's
        // local folder.
        TestSupport.assign(code, """{"PlayID":4,"ListName":"News","Contents":[]}""")
        sync()
        assertTrue(!local.getContentParentFolder().exists())
    }
}
