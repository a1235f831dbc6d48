/*
 * Pairs the PDF's content entry with the app settings that give its orientation.
 */
package com.norbelor.modisofttv.activity.playlistplay.pdf_module

import com.norbelor.modisofttv.module.database.entities.AppData
import com.norbelor.modisofttv.module.database.entities.ContentData

class PDFViewModel(val contentData: ContentData, val appData: AppData) {
}
