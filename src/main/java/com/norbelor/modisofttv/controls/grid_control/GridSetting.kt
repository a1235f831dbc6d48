/*
 * Works out grid layout values, such as cell size, row and column counts, gaps and paging, for a
 * tile grid, and stores them in a mutable GridSetting. Each companion factory fills only some
 * fields; the rest keep their defaults. The lottery factory finds a square cell that fits a given
 * pixel area. The max-items factory gets rows and columns from an item cap through calculateRows.
 * The two fixed-column factories split a view width converted to dp. Only the lottery and
 * max-items factories split tiles into pages through
 * GridItemModel.updateTileModelForNextAndPrevious.
 */
package com.norbelor.modisofttv.controls.grid_control

import android.content.Context
import com.norbelor.modisofttv.extensions.pxToDp
import com.norbelor.modisofttv.model.LotteryTemplateConfig
import com.norbelor.modisofttv.module.msresources.MSResources
import com.norbelor.modisofttv.module.msresources.UiModeType
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class GridSetting {
    var rows: Int? = null
    var cols: Int? = null
    var width: Int? = null
    var height: Int? = null
    var paddingH: Int = 0
    var paddingV: Int = 0
    var lotteryTemplateConfig: LotteryTemplateConfig? = null
    var pages: List<List<GridItemModel>> = emptyList()
    var fitInVisibleArea: Boolean = true
    /**
     * Tells whether width and height are in dp. The lottery factory clears it because its cell
     * size is in pixels, while the fixed-column factories leave it true after converting the view
     * width to dp.
     */
    var isWidthHeightInDP: Boolean = true
    var isLotteryDesign: Boolean = false
    var isFlexboxLayout: Boolean = true

    companion object {
        /**
         * Picks a square cell size for a w by h pixel area. If either side is zero, it returns a
         * zero-sized setting with no pages.
         */
        fun gridSettingForLottery(
            tileModels: List<GridItemModel>,
            config: LotteryTemplateConfig?,
            w: Int,
            h: Int,
            maxItem: Int?,
            backOnFirstPage: Boolean = false
        ): GridSetting {
            if (w != 0 && h != 0) {
                val dWidth = w.toDouble()
                val dHeight = h.toDouble()
                // The cap maxItem, when given, is the tile count used for sizing and paging
                // instead of the list size.
                val tileCount = maxItem ?: tileModels.size
                var fixedWidth: Int
                var numCol: Int
                // With up to 20 tiles it tries two layouts and keeps the larger cell. For w=1600,
                // h=900 and 6 tiles, sq is about 3.27; option 1 gives 2 rows of 450 px in 3
                // columns, option 2 gives 4 columns of 400 px, so it takes 450 px and 3 columns.
                if (tileCount <= 20) {
                    val ratio = dWidth / dHeight
                    val dTotal = tileCount.toDouble()
                    val sq = sqrt(dTotal * ratio)

                    // Option 1: grow the row count until the rows fill the height
                    var y1 = ceil(dTotal / sq)
                    var x1 = ceil(dTotal / y1)
                    // y1*ratio < x1 means x1 cells of height h/y1 would be wider than w, so rows
                    // are added until they fit across.
                    while (y1 * ratio < x1) {
                        y1 += 1
                        x1 = ceil(dTotal / y1)
                    }
                    val sizeOption1 = dHeight / y1

                    // Option 2: grow the column count until the columns fill the width
                    var x2 = ceil(sq)
                    var y2 = ceil(dTotal / x2)
                    // x2 < y2*ratio means y2 rows of width w/x2 would be taller than h, so columns
                    // are added until they fit down.
                    while (x2 < y2 * ratio) {
                        x2 += 1
                        y2 = ceil(dTotal / x2)
                    }
                    val sizeOption2 = dWidth / x2

                    // Take the option giving the larger cell
                    if (sizeOption1 < sizeOption2) {
                        fixedWidth = sizeOption2.toInt()
                        numCol = x2.toInt()
                    } else {
                        fixedWidth = sizeOption1.toInt()
                        numCol = x1.toInt()
                    }
                } else {
                    val dTotal = tileCount.toDouble()
                    val colsByWidth = ceil(sqrt(dTotal * dWidth / dHeight))
                    val rowsByWidth = colsByWidth * dHeight / dWidth
                    val sizeByWidth =
                        if (floor(rowsByWidth) * colsByWidth < dTotal) dHeight / ceil(rowsByWidth) else dWidth / colsByWidth
                    val rowsByHeight = ceil(sqrt(dTotal * dHeight / dWidth))
                    val colsByHeight = rowsByHeight * dWidth / dHeight
                    val sizeByHeight =
                        if (floor(colsByHeight) * rowsByHeight < dTotal) dWidth / ceil(colsByHeight) else dHeight / rowsByHeight
                    val cellSize = max(sizeByWidth, sizeByHeight)
                    fixedWidth = floor(cellSize).toInt()
                    // The column count is how many whole cells fit across w, not the column
                    // estimate used above.
                    numCol = w / floor(cellSize).toInt()
                }

                val pages = listOf<List<GridItemModel>>(tileModels)

                val setting = GridSetting()
                setting.width = fixedWidth
                setting.height = fixedWidth
                setting.cols = numCol
                setting.fitInVisibleArea = false
                setting.isWidthHeightInDP = false
                setting.isLotteryDesign = true
                // With a count of zero, pages stays empty, so the gap block below is skipped.
                if (tileCount > 0) {
                    setting.pages =
                        GridItemModel.updateTileModelForNextAndPrevious(
                            tileModels,
                            tileCount,
                            backOnFirstPage
                        )
                }
                setting.lotteryTemplateConfig = config

                // Gaps come from the first page only: leftover pixels are shared over the gaps
                // between rows or columns, converted to dp and raised to 0 if negative.
                setting.pages.firstOrNull()?.let { visibleItems ->
                    var rows = ceil(visibleItems.size.toDouble() / numCol.toDouble()).toInt()
                    if (rows > 1) {
                        val pv = (h - (rows * fixedWidth)) / (rows - 1)
                        setting.paddingV = floor(MSResources.pxToDp(pv.toFloat()).toDouble()).toInt()
                        if (setting.paddingV < 0) setting.paddingV = 0
                    }
                    // The local numCol is capped at the visible item count so horizontal gaps are
                    // shared over the columns in use; setting.cols keeps the value set earlier.
                    // For 3 columns of 450 px in 1600 px, each gap is (1600-1350)/2 = 125 px
                    // before conversion.
                    if (numCol >= visibleItems.size) {
                        numCol = visibleItems.size
                    }
                    if (numCol > 1) {
                        val ph = (w - (fixedWidth * numCol)) / (numCol - 1)
                        setting.paddingH = floor(MSResources.pxToDp(ph.toFloat()).toDouble()).toInt()
                        if (setting.paddingH < 0) setting.paddingH = 0
                    }
                }
                return setting

            } else {
                val setting = GridSetting()
                setting.width = 0
                setting.height = 0
                setting.cols = 0
                setting.fitInVisibleArea = false
                setting.isWidthHeightInDP = false
                setting.isLotteryDesign = true
                setting.lotteryTemplateConfig = config
                return setting
            }
        }

        /**
         * Rows, columns and page size come from calculateRows; width and height stay null and both
         * gaps are 5.
         */
        fun gridSettingForMaxItems(
            tileModels: List<GridItemModel>,
            maxItem: Int?,
            useTotalIfNeeded: Boolean = true,
            backOnFirstPage: Boolean
        ): GridSetting {
            val (gridRows, gridCols, maxCount) = calculateRows(
                tileModels.size,
                maxItem,
                useTotalIfNeeded
            )
            val pages = GridItemModel.updateTileModelForNextAndPrevious(
                tileModels,
                maxCount,
                backOnFirstPage
            )
            val setting = GridSetting()
            setting.rows = gridRows
            setting.cols = gridCols
            setting.pages = pages
            setting.paddingH = 5
            setting.paddingV = 5
            return setting
        }

        fun gridSettingForFixedColumn(
            context: Context, viewWidth: Float, column: Int, padding: Int, tileModels: List<GridItemModel>
        ): GridSetting {
            val _width = context.pxToDp(viewWidth).toInt()
            // One gap is taken off, the rest is shared among the columns, and each item loses a
            // trailing gap. For 1000 dp, 4 columns and a gap of 10, this gives 990/4 = 247, minus
            // 10 = 237.
            val itemWidth = (_width - padding) / column - padding
            val pages = listOf<List<GridItemModel>>(tileModels)
            val setting = GridSetting()
            setting.width = itemWidth
            setting.height = itemWidth
            setting.cols = column
            setting.paddingH = padding
            setting.paddingV = padding
            setting.fitInVisibleArea = false
            setting.pages = pages
            return setting
        }

        /**
         * Works out column width as the fixed-column factory does, but the cell height is the
         * whole view height in dp, not a square.
         */
        fun gridSettingForFixedColumnAndHeight(
            context: Context, viewWidth: Float, viewHeight: Float, column: Int, padding: Int, tileModels: List<GridItemModel>
        ): GridSetting {
            val _width = context.pxToDp(viewWidth).toInt()
            val _height = context.pxToDp(viewHeight).toInt()
            val itemWidth = (_width - padding) / column - padding
            val pages = listOf<List<GridItemModel>>(tileModels)
            val setting = GridSetting()
            setting.width = itemWidth
            setting.height = _height
            setting.cols = column
            setting.paddingH = padding
            setting.paddingV = padding
            setting.fitInVisibleArea = false
            setting.pages = pages
            return setting
        }

        private fun calculateRows(
            total: Int, maxcount: Int?, useTotalIfNeeded: Boolean = true
        ): Triple<Int, Int, Int> {
            // A null or non-positive cap becomes 20.
            var maxcount = maxcount ?: 0
            if (maxcount <= 0) maxcount = 20
            // If useTotalIfNeeded is set and the total is positive and no larger than the cap, the
            // cap drops to the total; otherwise it stays the same.
            maxcount = min(
                maxcount,
                if (maxcount >= total && total > 0 && useTotalIfNeeded) total else maxcount
            )
            var count = maxcount
            // The raised count is also returned, so pages hold at least 3 items.
            if (count <= 2) count = 3 // minimum 3
            // Columns are the ceiling of the square root, and rows come from integer division,
            // plus one if the grid is still too small. For 7: 3 columns, 7/3 = 2 rows, 6 < 7 so 3
            // rows; for 20: 5 by 4.
            var columns = ceil(sqrt(count.toDouble())).toInt()
            var rows = ceil((count / columns).toDouble()).toInt()
            if (columns * rows > count) --rows
            if (columns * rows < count) ++rows
            // In phone UI mode the two counts are swapped, so the grid is taller than it is wide.
            if (MSResources.getAppUiModeType() == UiModeType.Phone) {
                val t = columns
                columns = rows
                rows = t
            }
            return Triple(rows, columns, count)
        }
    }
}
