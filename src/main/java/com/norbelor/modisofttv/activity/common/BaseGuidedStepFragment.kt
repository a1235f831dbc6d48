package com.norbelor.modisofttv.activity.common

import androidx.leanback.app.GuidedStepSupportFragment

/**
 * A GuidedStepSupportFragment whose hosting activity implements the contract [T]
 * (e.g. DialogActivity implements DialogContractInterface).
 */
abstract class BaseGuidedStepFragment<T> : GuidedStepSupportFragment() {

    /**
     * The hosting activity as [T], or null when the fragment is not attached.
     * */
    @Suppress("UNCHECKED_CAST")
    fun getContract(): T? {
        return activity as? T
    }
}
