/*
 * Plays the whole lottery path through AppHost. It pairs a code, writes a lottery board and a
 * template into the service's data, and assigns a playlist whose single content is that board, so
 * the login screen's poll opens the playback screen. The board's header, legend, tile and footer
 * texts are checked in screen order. The board file is then rewritten with one end number changed,
 * and the test waits through a refresh. It checks that only that number changed and that the
 * page's RecyclerView was kept.
 */
package com.norbelor.modisofttv

import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisofttv.activity.playlistplay.PlayListPlayActivity
import com.norbelor.modisofttv.module.msconstants.TimeConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The lottery board as a user gets it: pair on the login screen, assign a lottery content, watch the tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LotteryBoardTest {
    private val host = AppHost()

    /**
     * Builds one game's JSON. The key, slot, end number and price vary, while the colours and
     * status stay fixed.
     */
    private fun game(key: Int, slot: Int, endNo: String, price: Double) =
        """{"GameKey": $key, "SlotNo": $slot, "ImageUrl": "", "EndNo": "$endNo", "GamePrice": $price,
           "BackgroundColor": "#FFEEAA", "FontColor": "#112233", "StatusID": 0}"""

    /**
     * A four-slot board with a header, a footer, a price legend and four games. Only slot 2's end
     * number is a parameter, so two boards differ in that one field.
     */
    private fun board(endNoOfSlot2: String) = """
        {"NumberOfSlots": 4, "EndNoAnimationDuration": 20, "NewTicketAnimationDuration": 20, "RefreshTime": 30,
         "Config": {
           "HeaderLeft": {"DisplayTypeID": 1, "TextContent": "Lucky Board", "TextFontName": "Arial", "TextFontSize": 20,
                          "TextFontColor": "#FF0000", "TextAlignment": 0, "IsTextUnderlined": true},
           "HeaderCenter": {"DisplayTypeID": 2},
           "HeaderRight": {"DisplayTypeID": 0, "ImageUrl": "http://127.0.0.1:1/logo.png", "ImageWidth": 40, "ImageHeight": 40},
           "FooterLeft": {"TextContent": "Play responsibly", "TextFontSize": 14, "TextAlignment": 1},
           "FooterRight": {"TextContent": "Open 9-21", "TextFontSize": 14, "TextAlignment": 2},
           "BackgroundIsColor": true, "BackgroundColor": "#203040",
           "ShowSlotNo": true, "ShowEndNo": true, "ShowPrice": true,
           "SlotNoAlignment": 1, "EndNoAlignment": 0, "PriceAlignment": 2,
           "PriceLegend": [{"Price": 1, "BackgroundColor": "#00FF00", "FontColor": "#000000"},
                           {"Price": 20, "BackgroundColor": "#0000FF", "FontColor": "#FFFFFF"}]},
         "Games": [${game(101, 1, "045", 1.0)}, ${game(102, 2, endNoOfSlot2, 20.0)},
                   ${game(103, 3, "150", 2.5)}, ${game(104, 4, "007", 5.0)}]}
    """

    @Test
    fun boardShowsEveryGameAndAChangedEndNumberOnTheNextRefresh() {
        TestSupport.prepare()
        val code = TestSupport.pair(host)
        // This folder matches ContentID 9001 in the assignment below.
        File(TestSupport.dataFolder, "content/PL-9001").mkdirs()
        File(TestSupport.dataFolder, "content/PL-9001/template.html").writeText("<html>lottery</html>")
        val lottery = File(TestSupport.dataFolder, "codes/$code/lottery.json")
        // Slot 2 shows 212 first.
        lottery.writeText(board("212"))
        // The playlist's one content has type lottery and ContentID 9001.
        TestSupport.assign(code, """{"PlayID":1,"ListName":"Board","Contents":[{"RowID":71,"ContentID":9001,"FileType":"lottery"}]}""")
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS) // the login screen's next poll

        // Each tile shows its slot number, end number and price. Whole prices show no decimals
        // ($1), others show two ($2.50).
        val tiles = listOf("1", "045", "$1", "2", "212", "$20", "3", "150", "$2.50", "4", "007", "$5")
        host.waitFor("the lottery board", 60) { host.top is PlayListPlayActivity && host.texts().containsAll(tiles) }
        // Screen order is the header text, the two price legend entries, the tiles and then the
        // two footer texts.
        assertEquals(listOf("Lucky Board", "$1", "$20") + tiles + listOf("Play responsibly", "Open 9-21"), host.texts())
        // Kept to check later that the refresh updates this page and does not replace it.
        val page = host.top!!.findViewById<RecyclerView>(R.id.gridRecyclerView)

        // Only slot 2's end number changes, from 212 to 213.
        lottery.writeText(board("213"))
        // the first countdown starts before the first answer, so it runs the default refresh time
        ShadowLooper.idleMainLooper(TimeConst.LotteryRefreshTime.value, TimeUnit.SECONDS)
        host.waitFor("the changed end number") { "213" in host.texts() }
        // drop(3) skips the header and legend texts. Every other tile text stays as it was.
        assertEquals(tiles.map { if (it == "212") "213" else it }, host.texts().drop(3).take(tiles.size))
        // The same RecyclerView instance shows that the tiles were updated in place.
        assertSame(page, host.top!!.findViewById<RecyclerView>(R.id.gridRecyclerView))
        host.stop()
    }
}
