/*
 * Gson-mapped reply to a TV pairing request: a success flag, a message, a token and two login
 * instruction texts; the no-arg constructor supplies false and empty strings.
 */
package com.norbelor.modisofttv.model

import com.google.gson.annotations.SerializedName

class TVPairCodeResponse(

    @SerializedName("IsSuccess")
    val isSuccess: Boolean,

    @SerializedName("Message")
    val message:String,

    @SerializedName("SToken")
    val sToken:String,

    @SerializedName("LoginInstruction1")
    val loginInstruction1:String,

    @SerializedName("LoginInstruction2")
    val loginInstruction2:String
) {
    constructor() : this(false, "", "", "", "")
}
