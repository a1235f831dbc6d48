/*
 * Holds a row's mutable title, Leanback item adapter and numeric id.
 */
package com.norbelor.modisofttv.activity.dashboard

import androidx.leanback.widget.ArrayObjectAdapter

open class TVBaseRow {
    var title: String? = null
    var adapter: ArrayObjectAdapter? = null
    /**
     * Defaults to 0, while title and adapter start as null.
     */
    var id: Long = 0
}
