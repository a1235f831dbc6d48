/*
 * Defines eight fixed device UI mode constants, from Phone through VR.
 */
package com.norbelor.modisofttv.module.msresources

enum class UiModeType {
    Phone,
    TABLET,
    DESK,
    CAR,
    TV,
    APPLIANCE,
    WATCH,
    VR
}
