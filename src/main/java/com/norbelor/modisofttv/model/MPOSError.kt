/*
 * Carries an error as a numeric code plus a message, and genericError builds the generic error
 * code with its message taken from string resources.
 */
package com.norbelor.modisofttv.model

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.module.msresources.MSResources

class MPOSError(
    val code: Int,
    val message: String
) {

    companion object {
        fun genericError(): MPOSError {
            return MPOSError(MPOSErrorCode.GenericError, MSResources.string(R.string.generic_error_response_message))
        }
    }
}
