/*
 * Names three menu choices: repair device, close app and go back.
 */
package com.norbelor.modisofttv.activity.menu

enum class EnumMenuOption {
    RepairDevice,
    CloseApp,
    GoBack
}
