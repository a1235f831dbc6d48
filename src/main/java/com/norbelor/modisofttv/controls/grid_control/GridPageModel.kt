package com.norbelor.modisofttv.controls.grid_control

/**
 * One page of the grid: its tiles and the size (in pixel) of each tile.
 */
class GridPageModel(
    var numColumns: Int,
    var itemWidth: Double,
    var itemHeight: Double,
    var items: List<GridItemModel>
)
