/*
 * Holds a ContentData and an AppData together as read-only values, with no behaviour of its own.
 */
package com.norbelor.modisofttv.activity.playlistplay.html_module

import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.ContentData

class WebViewModel(
    val contentData: ContentData,
    val appData: AppData,
) {
}
