package com.norbelor.modisofttv.activity.dashboard

/**
 * One playlist card of the dashboard: [id] is the PlayList's playId, [title] its listName.
 */
class GridItem {
    var id: Long = 0
    var title: String = ""
}
