/*
 * Checks GridSetting.gridSettingForLottery against a brute-force reference. The tiles must be
 * square and fit the area, they must match the largest square that fits when there are few of
 * them, and the gaps must spread the leftover space. A second test shows that the number of slots,
 * not the number of games, sets the tile size, and that extra games go onto pages joined by Next
 * and Previous tiles. The tiles are built from default game configs, since only their count
 * matters here.
 */
package com.norbelor.modisofttv

import com.norbelor.modisofttv.controls.grid_control.GridItemModel
import com.norbelor.modisofttv.controls.grid_control.GridItemModel.GridItemType.Item
import com.norbelor.modisofttv.controls.grid_control.GridItemModel.GridItemType.Next
import com.norbelor.modisofttv.controls.grid_control.GridItemModel.GridItemType.Previous
import com.norbelor.modisofttv.controls.grid_control.GridItemModelLottery
import com.norbelor.modisofttv.controls.grid_control.GridSetting
import com.norbelor.modisofttv.model.LotteryGameConfig
import com.norbelor.modisofttv.module.msresources.MSResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GridSetting.gridSettingForLottery: the size of the square tiles, the gaps between them and the pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class GridSettingLotteryTest {

    private fun tiles(count: Int) = List(count) {
        GridItemModel.gridItemModelForLotteryModule(GridItemModelLottery(LotteryGameConfig(), 0, 0))
    }

    /** The gap in pixels as the pages draw it (GridPagerAdapter). */
    private fun gapPx(dp: Int) = MSResources.dpToPx(dp).toInt()

    /** The largest square tile that fits count tiles into w x h, found by trying every column count. */
    private fun largestTile(count: Int, w: Int, h: Int) =
        (1..count).maxOf { cols -> minOf(w / cols, h / ((count + cols - 1) / cols)) }

    @Test
    fun tilesAreTheLargestSquaresThatFitAndTheGapsSpreadThemOverTheArea() {
        // Each count is tried in a wide area and a tall area of the same size, so both
        // column-heavy and row-heavy layouts are covered.
        for ((w, h) in listOf(944 to 410, 410 to 944)) {
            for (count in 1..30) {
                // The slot count, passed last, equals the tile count here.
                val setting = GridSetting.gridSettingForLottery(tiles(count), null, w, h, count)
                val size = setting.width!!
                val cols = setting.cols!!
                // Rows are the ceiling of count / cols, so 5 tiles in 2 columns take 3 rows.
                val rows = (count + cols - 1) / cols
                val case = "$count tiles in $w x $h: size $size, $cols columns"
                assertEquals(case, size, setting.height)
                assertTrue(case, cols * size <= w && rows * size <= h)
                // For 4 tiles in 944 x 410: 1 column gives min(944, 102) = 102, 2 columns give
                // min(472, 205) = 205, 3 columns give 205 and 4 columns give min(236, 410) = 236,
                // so the size must be 236. Above 20 tiles only the fit is checked.
                if (count <= 20) assertEquals(case, largestTile(count, w, h), size)

                // The setting may report more columns than there are tiles, so only the columns
                // that hold tiles are measured.
                val shownCols = minOf(cols, count)
                val usedWidth = shownCols * size + (shownCols - 1) * gapPx(setting.paddingH)
                // Gaps are whole pixels, so less than one pixel per gap may be left over: with
                // shownCols - 1 gaps, at most shownCols - 2 pixels remain. A single column has no
                // gap to check.
                assertTrue(case, usedWidth <= w && (shownCols == 1 || w - usedWidth <= shownCols - 2))
                val usedHeight = rows * size + (rows - 1) * gapPx(setting.paddingV)
                // The same rule holds down the rows.
                assertTrue(case, usedHeight <= h && (rows == 1 || h - usedHeight <= rows - 2))
            }
        }
    }

    @Test
    fun numberOfSlotsSizesTheTilesAndPagesTheGames() {
        // Four games on four slots give the reference tile size.
        val fourSlots = GridSetting.gridSettingForLottery(tiles(4), null, 944, 410, 4)
        val six = tiles(6)
        val sixGamesOnFourSlots = GridSetting.gridSettingForLottery(six, null, 944, 410, 4)
        assertEquals(fourSlots.width, sixGamesOnFourSlots.width)
        // With six games on four slots each page keeps four places. The first page holds three
        // games and a Next tile, and the second holds a Previous tile and the other three games.
        assertEquals(
            listOf(listOf(Item, Item, Item, Next), listOf(Previous, Item, Item, Item)),
            sixGamesOnFourSlots.pages.map { page -> page.map { it.itemType } }
        )
        // Dropping the navigation tiles gives back the six games in their order.
        assertEquals(six, sixGamesOnFourSlots.pages.flatten().filter { !it.isNavigationItem })

        val sixSlots = GridSetting.gridSettingForLottery(six, null, 944, 410, 6)
        val twoGamesOnSixSlots = GridSetting.gridSettingForLottery(tiles(2), null, 944, 410, 6)
        // Two games on six slots keep the six-slot tile size and fit on one page.
        assertEquals(sixSlots.width, twoGamesOnSixSlots.width)
        assertEquals(listOf(2), twoGamesOnSixSlots.pages.map { it.size })
        // Six slots in 944 x 410 give 205-pixel tiles by the reference search, so the one gap
        // between the two tiles takes the rest: 944 - 410 = 534.
        assertEquals(944, 2 * twoGamesOnSixSlots.width!! + gapPx(twoGamesOnSixSlots.paddingH))
    }
}
