/*
 * Keeps numeric error codes as compile-time constants, with GenericError set to 1.
 */
package com.norbelor.modisofttv.model

object MPOSErrorCode {

    const val GenericError = 1

}
