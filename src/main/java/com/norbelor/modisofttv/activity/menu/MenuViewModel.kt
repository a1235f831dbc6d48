/*
 * Wraps a nullable AppData entity for the menu; it declares no behavior.
 */
package com.norbelor.modisofttv.activity.menu

import com.norbelor.modisofttv.module.database.entities.AppData

class MenuViewModel(val appData: AppData?) {
}
