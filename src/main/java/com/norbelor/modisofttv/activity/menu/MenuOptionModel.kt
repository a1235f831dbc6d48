/*
 * Holds one menu entry's titles, its option kind, and a mutable selection flag.
 */
package com.norbelor.modisofttv.activity.menu

class MenuOptionModel(val title: String, val subTitle: String, var isSelected: Boolean, val enumMenuOption: EnumMenuOption)
