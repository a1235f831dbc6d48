/*
 * Wraps AppData so MessageFragment can rebuild it from JSON arguments.
 */
package com.norbelor.modisofttv.activity.playlistplay.message_module

import com.norbelor.modisofttv.module.database.entities.AppData

class MessageViewModel(val appData: AppData) {
}
