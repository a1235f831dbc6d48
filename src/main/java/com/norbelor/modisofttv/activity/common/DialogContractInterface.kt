/*
 * Callback a dialog uses to report whether the positive choice was taken.
 */
package com.norbelor.modisofttv.activity.common

interface DialogContractInterface {
    fun onSelection(positive: Boolean)
}
