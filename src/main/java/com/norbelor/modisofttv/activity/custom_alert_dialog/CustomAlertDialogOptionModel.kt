/*
 * Holds one dialog option: its title, its id and a mutable selected flag.
 */
package com.norbelor.modisofttv.activity.custom_alert_dialog

class CustomAlertDialogOptionModel(
    val title: String,
    val id: Long,
    var isSelected: Boolean
)
