package com.norbelor.modisofttv.controls.grid_control

/**
 * A tile of the grid: a lottery game, or a navigation tile (next page, previous page, back)
 * that is added when the tiles do not fit on one page.
 */
class GridItemModel(
    var itemType: GridItemType,
    var lottery: GridItemModelLottery? = null
) {

    enum class GridItemType {
        Item,
        Next,
        Previous,
        Back
    }

    val isNavigationItem: Boolean
        get() {
            return itemType != GridItemType.Item
        }

    companion object {

        fun gridItemModelForLotteryModule(lottery: GridItemModelLottery): GridItemModel {
            return GridItemModel(GridItemType.Item, lottery)
        }

        private fun navigationItem(itemType: GridItemType): GridItemModel {
            return GridItemModel(itemType)
        }

        /**
         * Splits the tiles into pages of at most maxCount tiles. When they take more than one page,
         * every page but the last ends with a Next tile and every page but the first starts with a
         * Previous tile. backOnFirstPage puts a Back tile first on the first page.
         */
        fun updateTileModelForNextAndPrevious(
            tileModels: List<GridItemModel>,
            maxCount: Int,
            backOnFirstPage: Boolean
        ): List<List<GridItemModel>> {
            val firstPageStart = if (backOnFirstPage) listOf(navigationItem(GridItemType.Back)) else emptyList()
            if (maxCount <= 0 || tileModels.size + firstPageStart.size <= maxCount) {
                val page = firstPageStart + tileModels
                return if (page.isEmpty()) emptyList() else listOf(page)
            }
            // a page with navigation needs room for Previous, Next and at least one tile
            if (maxCount < 3) {
                return (firstPageStart + tileModels).chunked(maxCount)
            }

            val pages = mutableListOf<List<GridItemModel>>()
            var remaining = tileModels
            while (remaining.isNotEmpty()) {
                val page = mutableListOf<GridItemModel>()
                if (pages.isEmpty()) {
                    page.addAll(firstPageStart)
                } else {
                    page.add(navigationItem(GridItemType.Previous))
                }
                val freeCount = maxCount - page.size
                if (remaining.size <= freeCount) {
                    page.addAll(remaining)
                    remaining = emptyList()
                } else {
                    val takeCount = freeCount - 1
                    page.addAll(remaining.take(takeCount))
                    page.add(navigationItem(GridItemType.Next))
                    remaining = remaining.drop(takeCount)
                }
                pages.add(page)
            }
            return pages
        }
    }
}
