/*
 * Checks the lottery refresh rules at three levels. updateLotteryGameConfigStatus marks each game
 * against the previously shown list. isGamesChanged decides whether the grid must reload, ignoring
 * order and end numbers. A GridControlView in a bare activity shows how tiles draw new-ticket tags
 * and shake a changed end number. Time moves only as the tests advance Robolectric's main looper,
 * so the durations are measured on that clock.
 */
package com.norbelor.modisofttv

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelor.modisofttv.controls.grid_control.GridControlView
import com.norbelor.modisofttv.controls.grid_control.GridItemModel
import com.norbelor.modisofttv.controls.grid_control.GridItemModelLottery
import com.norbelor.modisofttv.controls.grid_control.GridItemView
import com.norbelor.modisofttv.controls.grid_control.GridSetting
import com.norbelor.modisofttv.model.LotteryGameConfig
import com.norbelor.modisofttv.model.LotteryResponse
import com.norbelor.modisofttv.model.LotteryTemplateConfig
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus.EndNoChanged
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus.New
import com.norbelor.modisofttv.module.msconstants.EnumLotteryGameConfigStatus.None
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What a refresh does to the tiles: which end numbers count as changed, when the grid reloads, tags and shaking. */
@RunWith(RobolectricTestRunner::class)
class LotteryTileRulesTest {

    /**
     * The key fills both of the first two fields. The image is empty and the price is 2.0.
     */
    private fun game(key: Long, endNo: String, status: EnumLotteryGameConfigStatus = None) =
        LotteryGameConfig(key, key, "", endNo, 2.0, "#FFEEAA", "#112233", status.value)

    private fun answer(vararg games: LotteryGameConfig) = LotteryResponse(4, 4, 6, 30, null, games.toList())

    @Test
    fun aChangedEndNumberIsMarkedUnlessTheGameIsNew() {
        val next = answer(game(1, "045"), game(2, "213"), game(3, "151", New), game(4, "999"))
        // Against the previous list, game 1 is unchanged (None) and game 2 went from 212 to 213
        // (EndNoChanged). Game 3 changed but stays New, and game 4 has no earlier entry, so it
        // stays None.
        next.updateLotteryGameConfigStatus(listOf(game(1, "045"), game(2, "212"), game(3, "150", New)))
        assertEquals(listOf(None, EndNoChanged, New, None), next.games.map { it.enumLotteryGameConfigStatus() })

        val first = answer(game(2, "213"))
        // With no previous games, nothing counts as changed.
        first.updateLotteryGameConfigStatus(emptyList())
        assertEquals(None, first.games.single().enumLotteryGameConfigStatus())
    }

    @Test
    fun onlyAnotherSetOfGamesReloadsTheGrid() {
        val shown = listOf(game(1, "045"), game(2, "212"))
        // The same games in another order, one with a new end number, need no reload.
        assertFalse(answer(game(2, "213"), game(1, "045")).isGamesChanged(shown))
        // The same end number under another key needs a reload.
        assertTrue(answer(game(1, "045"), game(3, "212")).isGamesChanged(shown))
        // An added game needs a reload, and so does any game checked against an empty list.
        assertTrue(answer(game(1, "045"), game(2, "212"), game(3, "150")).isGamesChanged(shown))
        assertTrue(answer(game(1, "045")).isGamesChanged(emptyList()))
    }

    @Test
    fun tilesShowNewTagsAndShakeAChangedEndNumberForTheirDurationsAndRefreshInPlace() {
        // A bare activity hosts the grid, so only GridControlView's own code draws the tiles.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = GridControlView(activity)
        activity.setContentView(grid, ViewGroup.LayoutParams(944, 410))
        // Lays the grid out so that grid.width and grid.height are 944 x 410 for the setting
        // below.
        ShadowLooper.idleMainLooper()
        // Prices are hidden, while slot and end numbers are shown.
        val config = Gson().fromJson("""{"ShowSlotNo": true, "ShowEndNo": true, "ShowPrice": false}""",
            LotteryTemplateConfig::class.java)
        val games = listOf(game(1, "045"), game(2, "212", New))
        val models = games.map { GridItemModel.gridItemModelForLotteryModule(GridItemModelLottery(it, 4, 6)) }
        // Two slots for the two games. The selection callback is ignored.
        grid.reloadData(GridSetting.gridSettingForLottery(models, config, grid.width, grid.height, 2), true) { _, _, _ -> }
        // Lets the RecyclerView bind its view holders.
        ShadowLooper.idleMainLooper()

        val page = grid.findViewById<RecyclerView>(R.id.gridRecyclerView)!!
        fun tileOf(holder: RecyclerView.ViewHolder) = holder.itemView.findViewById<GridItemView>(R.id.gridItemView)!!
        fun tile(index: Int) = tileOf(page.findViewHolderForAdapterPosition(index)!!)
        fun GridItemView.endNo() = findViewById<TextView>(R.id.endNumberTextView)!!
        fun GridItemView.slotNo() = findViewById<TextView>(R.id.slotNumberTextView)!!
        fun GridItemView.tags() =
            listOf(R.id.newTicketLeftImageView, R.id.newTicketRightImageView).map { findViewById<View>(it)!!.visibility }
        // The slot number and end number of both tiles, in order.
        val numbers = (0..1).flatMap { listOf(tile(it).slotNo(), tile(it).endNo()) }.map { it.text.toString() }
        assertEquals(listOf("1", "045", "2", "212"), numbers)
        // ShowPrice false hides the price view.
        assertEquals(View.GONE, tile(0).findViewById<View>(R.id.gamePriceTextView)!!.visibility)
        // Only the game marked New shows its two tags.
        assertEquals(listOf(View.GONE, View.GONE), tile(0).tags())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), tile(1).tags())
        // The tags are still shown after 5 s of looper time and are gone after 6 s.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), tile(1).tags())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(View.GONE, View.GONE), tile(1).tags())

        // the next answer has the same games, the first with a changed end number: it shakes for 4 s
        val refreshedAt = SystemClock.uptimeMillis()
        // Game 1 arrives with EndNoChanged and a new end number, while the set of games stays the
        // same.
        grid.refreshForLottery(listOf(game(1, "046", EndNoChanged), game(2, "212")), 4, 6)
        val looper = shadowOf(Looper.getMainLooper())
        fun shaking() = (0..1).mapNotNull { page.findViewHolderForAdapterPosition(it) }
            .map { tileOf(it).endNo() }.filter { it.animation != null }
        // Runs queued tasks one at a time, at most 100, until the shake starts, so it is seen
        // before idling the looper would end it.
        for (task in 1..100) if (shaking().isEmpty()) looper.runOneTask()
        // The games are the same, so the page is updated in place and not replaced.
        assertSame(page, grid.findViewById<RecyclerView>(R.id.gridRecyclerView))
        // Only the changed end number has an animation.
        assertEquals(listOf("046"), shaking().map { it.text.toString() })
        // Runs every pending task, including the delayed end of the shake.
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<TextView>(), shaking())
        // Idling advanced the clock by about 4000 ms, within 500 ms either way.
        assertEquals(4000.0, (SystemClock.uptimeMillis() - refreshedAt).toDouble(), 500.0)
    }
}
