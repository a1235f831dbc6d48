/*
 * Pairs the video's content entry with app settings; VideoPlayFragment reads only the content
 * entry.
 */
package com.norbelor.modisofttv.activity.playlistplay.video_module

import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.ContentData

class VideoViewModel(val contentData: ContentData, val appData: AppData) {
}
