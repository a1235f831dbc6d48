/*
 * Carries the optional app data, title, message and option list shown by the dialog.
 */
package com.norbelor.modisofttv.activity.custom_alert_dialog

import com.norbelor.modisofttv.module.database.entities.AppData

class CustomAlertDialogViewModel(
    val appData: AppData?,
    val title: String,
    val message: String,
    val options: List<CustomAlertDialogOptionModel>
) {
}
