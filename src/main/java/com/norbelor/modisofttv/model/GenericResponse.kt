/*
 * Base model for server replies that carry a success flag and a message, with helpers that choose
 * which error text to show.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName

open class GenericResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean,
    @SerializedName("Message")
    val message: String
) {

    constructor() : this(false, "")

    fun getMessageIfError() : String? {
        if(this.isSuccess == true) return null
        return this.getErrorMessage()
    }

    fun getErrorMessage() : String {
        // An empty message is replaced by the generic error text from MPOSError.
        if(this.message.length == 0) return  MPOSError.genericError().message
        return this.message
    }

    companion object {
        fun createModel(isSuccess: Boolean, message: String) : GenericResponse {
            return GenericResponse(isSuccess, message)
        }
    }
}
