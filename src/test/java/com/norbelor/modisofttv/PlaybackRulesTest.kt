package com.norbelor.modisofttv

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ListRow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.barteksc.pdfviewer.PDFView
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.google.gson.Gson
import com.norbelor.modisofttv.activity.custom_alert_dialog.CustomAlertDialogActivity
import com.norbelor.modisofttv.activity.dashboard.DashboardActivity
import com.norbelor.modisofttv.activity.dashboard.DashboardFragment
import com.norbelor.modisofttv.activity.login.LoginActivity
import com.norbelor.modisofttv.activity.playlistplay.PlayListPlayActivity
import com.norbelor.modisofttv.activity.playlistplay.html_module.WebViewFragment
import com.norbelor.modisofttv.activity.playlistplay.lottery_module.LotteryFragment
import com.norbelor.modisofttv.activity.playlistplay.pdf_module.PDFFragment
import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.ContentData
import com.norbelor.modisofttv.module.database.entities.PlayList
import com.norbelor.modisofttv.module.dependencies.DependencyContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** The rules and branches the dashboard and the player rest on, with the app's data stored directly. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class PlaybackRulesTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own host, and
     * tearDown stops it.
     */
    private val host = AppHost()
    /**
     * Saved before any test calls clockAt, which replaces the default zone; tearDown puts it back
     * so later tests in the same JVM see the real zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        host.stop()
        TimeZone.setDefault(zone)
    }

    /**
     * At local 10:00, "09:00-17:00" holds the time, "10:30-17:00" has not begun and "08:00-09:59"
     * has ended. "10:00" has no dash range and is refused. By default the dates run from
     * yesterday's midnight to tomorrow's. from = 0, to = 0 puts both dates at today's midnight,
     * and the content is still expected to be valid at 10:00.
     */
    @Test
    fun contentIsValidWithinItsDatesHoursAndDays() {
        clockAt(10, 0)
        // Read after clockAt because moving the zone can move the date, and the weekday must be
        // the one in the new zone.
        val today = SimpleDateFormat("EEEE").format(Date())
        assertTrue(content("09:00-17:00").isValidContentData())
        assertTrue("on its only day", content("09:00-17:00", from = 0, to = 0).isValidContentData())
        assertFalse("starts tomorrow", content("09:00-17:00", from = 1, to = 2).isValidContentData())
        assertFalse("ended yesterday", content("09:00-17:00", from = -2, to = -1).isValidContentData())
        assertFalse("no dates", content("09:00-17:00", from = null).isValidContentData())
        assertFalse("later today", content("10:30-17:00").isValidContentData())
        assertFalse("earlier today", content("08:00-09:59").isValidContentData())
        assertFalse("no range", content("10:00").isValidContentData())
        // Upper case and a space after the comma are expected to still match today.
        assertTrue("today among the days", content("09:00-17:00", days = "Monday, ${today.uppercase()}").isValidContentData())
        // Every day but today, joined without spaces as ALL_DAYS is.
        assertFalse("not today", content("09:00-17:00", days = ALL_DAYS.split(",").filter { it != today }.joinToString(",")).isValidContentData())
        assertFalse("no days", content("09:00-17:00", days = "").isValidContentData())
    }

    /**
     * An overnight range counts on both sides of midnight. At 23:00, "22:00-02:00" has begun and
     * "23:30-02:00" has not. At 01:00 the night that began yesterday at 22:00 still runs, so dates
     * of yesterday only are valid. Dates from today on are not valid, since that night began
     * before the start date. "22:00-00:30" has already ended.
     */
    @Test
    fun overnightTimeRangeRunsOnPastMidnight() {
        clockAt(23, 0)
        assertTrue(content("22:00-02:00").isValidContentData())
        assertTrue("its first night", content("22:00-02:00", from = 0, to = 0).isValidContentData())
        assertFalse(content("23:30-02:00").isValidContentData())
        clockAt(1, 0)
        assertTrue(content("22:00-02:00").isValidContentData())
        assertTrue("its last night ends this morning", content("22:00-02:00", from = -1, to = -1).isValidContentData())
        assertFalse("its first night is tonight", content("22:00-02:00", from = 0, to = 1).isValidContentData())
        assertFalse(content("22:00-00:30").isValidContentData())
    }

    @Test
    fun playerShowsEachFileTypeInItsOwnScreenOrElseAMessage() {
        TestSupport.prepare()
        startPlayer(store(stored(1, "html", templateUrl = "http://signage.example/board")))
        // The WebView loads its page only after the fragment is attached, so the test polls for a
        // loaded URL instead of asserting at once.
        host.waitFor("the web page") { host.top!!.findView<WebView>()?.let { shadowOf(it).lastLoadedUrl } != null }
        // The expected URL is the template URL with the top window's width and height appended as
        // W and H.
        val bounds = host.top!!.windowManager.currentWindowMetrics.bounds
        assertEquals("http://signage.example/board?W=${bounds.width()}&H=${bounds.height()}",
            shadowOf(host.top!!.findView<WebView>()).lastLoadedUrl)

        val pdf = stored(2, "pdf")
        store(pdf)
        reload()
        assertTrue(shown() is PDFFragment)
        // Only the file handed to PDFView is checked; it must be the same path that stored()
        // wrote.
        host.waitFor("the file handed to PDFView") { fileHandedTo(host.top!!.findView<PDFView>()!!) == pdf.getFile() }

        store(stored(3, "lottery"))
        reload()
        assertTrue(shown() is LotteryFragment)

        // An unknown file type, or html content whose file was never written, both give the same
        // message.
        store(stored(4, "doc"))
        reload()
        assertEquals(listOf("No content to display"), host.texts())
        store(stored(5, "html", withFile = false))
        reload()
        assertEquals(listOf("No content to display"), host.texts())
        // With status 2 the subscribe message wins even though the content has no file; the
        // status-1 case that follows is expected to log out.
        store(stored(6, "html", withFile = false), status = 2)
        reload()
        assertEquals(listOf("Please subscribe to display the lottery"), host.texts())
        store(stored(6, "html"), status = 1)
        TestSupport.whileServiceDown { // so that the login screen cannot pair again while this test ends
            reload()
            loggedOut()
            host.stop()
        }
    }

    @Test
    fun playerLeavesUnchangedContentAloneAndTurnsForPortrait() {
        TestSupport.prepare()
        startPlayer(store(stored(1, "html", changed = Date(1_000))))
        host.waitFor("the page") { shown() is WebViewFragment }
        val page = shown()
        store(stored(1, "html", changed = Date(1_000)))
        reload()
        // Advances the main looper 15 seconds so that any delayed work the reload posted has run
        // before the fragments are compared.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        settle()
        assertSame(page, shown())

        store(stored(1, "html", changed = Date(2_000)))
        reload()
        val changed = shown()
        assertNotSame(page, changed)
        store(stored(1, "html", changed = Date(2_000)), orientation = 1)
        reload()
        assertNotSame(changed, shown())
        host.waitFor("the page turned") { host.top!!.findView<RotateLayout>()?.angle == 90 }
    }

    @Test
    fun dashboardRowsHoldFivePlaylistsOnALandscapeTvAndThreeOnAPortraitOneAndADeletedCodeLogsOut() {
        TestSupport.prepare()
        // The host's part: the device says it is a TV, as Android TV does
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java))
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val playLists = (1L..6L).map { PlayList(it, "List $it", "") }
        store(orientation = 0, playLists = playLists)
        host.start(DashboardActivity::class.java)
        host.waitFor("the rows") { rowSizes().isNotEmpty() }
        assertEquals(listOf(5, 1), rowSizes())
        assertEquals(0, host.top!!.findView<RotateLayout>()!!.angle)

        store(orientation = 1, playLists = playLists)
        host.start(DashboardActivity::class.java)
        host.waitFor("the rows") { rowSizes().isNotEmpty() }
        assertEquals(listOf(3, 3), rowSizes())
        host.waitFor("the dashboard turned") { host.top!!.findView<RotateLayout>()!!.angle == 90 }

        store(orientation = 1, status = 1, playLists = playLists)
        TestSupport.whileServiceDown { // so that the login screen cannot pair again while this test ends
            reload()
            loggedOut()
            // Read on a worker thread because Room refuses queries on the main thread.
            assertNull("the data is cleared", TestSupport.onWorkerThread { DependencyContainer.appDataRepository.appData })
            host.stop()
        }
    }

    /** Waits for the login screen (with the service down it soon asks, over the login screen, to try pairing again). */
    private fun loggedOut() = host.waitFor("the login screen after the pair code was deleted", 30) {
        host.top is LoginActivity || host.top is CustomAlertDialogActivity
    }

    /**
     * from and to are day offsets for the start and end dates; from = null leaves the start date
     * null, which the first test expects to be invalid.
     */
    private fun content(timeRange: String, from: Int? = -1, to: Int = 1, days: String = ALL_DAYS) =
        ContentData(1, 1, from?.let { day(it) }, day(to), 1, "", days, 30, 1, "", "html", timeRange)

    /** Local midnight [offset] days from today. */
    private fun day(offset: Int): Date = Calendar.getInstance().apply {
        // Calendar.getInstance uses the default zone, so after clockAt these are local midnights
        // in the zone that clockAt chose.
        add(Calendar.DAY_OF_MONTH, offset)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** Content [id] of playlist 1, valid all day every day, with its downloaded file unless [withFile] is false. */
    private fun stored(id: Long, fileType: String, templateUrl: String = "", changed: Date? = Date(1_000), withFile: Boolean = true) =
        ContentData(1, id, day(-1), day(1), id, templateUrl, ALL_DAYS, 30, 1, "", fileType, "00:00-23:59", changed).also {
            // Writes "content <id>" at the content's own file path, making its folders first.
            // Without this file, html content shows "No content to display".
            if (withFile) it.getFile().apply { parentFile!!.mkdirs() }.writeText("content $id")
        }

    /**
     * Replaces AppData, playlists and contents in one worker-thread block, so each call fully
     * resets what the screens read. Returns the first playlist, which is the one startPlayer
     * opens.
     */
    private fun store(
        vararg contents: ContentData, status: Long = 0, orientation: Long = 0,
        playLists: List<PlayList> = listOf(PlayList(1, "Lobby", "")),
    ): PlayList {
        TestSupport.onWorkerThread {
            DependencyContainer.appDataRepository.clearAndInsert(AppData("TEST01", orientation, status, "", ""))
            DependencyContainer.playListRepository.clearAndInsert(playLists)
            DependencyContainer.contentDataRepository.clearAndInsert(contents.toList())
        }
        return playLists.first()
    }

    private fun startPlayer(playList: PlayList) {
        // The player is given its playlist as a Gson JSON string under the extra "PlayList".
        host.start(Intent(RuntimeEnvironment.getApplication(), PlayListPlayActivity::class.java).putExtra("PlayList", Gson().toJson(playList)))
        settle()
    }

    /** What the sync says when it has finished, then the player's look at the stored data. */
    private fun reload() {
        // Needs an activity on top, whose context reaches the app's LocalBroadcastManager; the
        // action name must match the one the app listens for.
        LocalBroadcastManager.getInstance(host.top!!).sendBroadcast(Intent("kDBDownloadingFinished"))
        settle()
    }

    /** Lets the app's background work (AsyncTask's serial queue) and what it hands to the main thread finish. */
    private fun settle() {
        // First runs pending main-thread work so that it queues its AsyncTasks. A marker task on
        // the same serial executor then runs only after every task queued before it. A last step
        // runs what those tasks posted back to the main thread.
        host.step()
        val done = AtomicBoolean()
        AsyncTask.execute { done.set(true) }
        host.waitFor("the app's background work", 30) { done.get() }
        host.step()
    }

    /**
     * The player's content fragment, or null when the container holds none.
     */
    private fun shown(): Fragment? = (host.top as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_place)

    private fun rowSizes(): List<Int> {
        val fragment = (host.top as FragmentActivity).supportFragmentManager.findFragmentById(R.id.dashboard_fragment) as DashboardFragment
        val rows = fragment.adapter ?: return emptyList()
        // Each row is a ListRow, so its adapter size is the number of playlists in it, e.g. [5,
        // 1].
        return (0 until rows.size()).map { (rows.get(it) as ListRow).adapter.size() }
    }

    /** The file the PDF screen gave PDFView to open (its pdfium renderer cannot run here, so that is as far as it goes). */
    private fun fileHandedTo(pdfView: PDFView): File? {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // Falls back to the configurator that PDFView keeps waiting when it has no decoding task;
        // either path gives null if the field is null.
        val source = pdfView.field("decodingAsyncTask")?.field("docSource")
            ?: pdfView.field("waitingDocumentConfigurator")?.field("documentSource")
        return source?.field("file") as File?
    }

    private companion object {
        const val ALL_DAYS = "Sunday,Monday,Tuesday,Wednesday,Thursday,Friday,Saturday"
    }
}
