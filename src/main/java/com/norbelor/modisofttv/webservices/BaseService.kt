/*
 * Shared helpers for web-service classes that extend this one. callWebservice enqueues a Retrofit
 * call and reduces its outcome to a body string or an error message, and writeFileResponseToDisk
 * streams a body into a scratch file, then moves or unzips it into place. Error text comes from
 * app resources through App.applicationContext(), and the class holds no state.
 */
package com.norbelor.modisofttv.webservices

import com.norbelor.modisofttv.R
import com.norbelor.modisofttv.extensions.deleteItem
import com.norbelor.modisofttv.extensions.parseJsonString
import com.norbelor.modisofttv.extensions.resString
import com.norbelor.modisofttv.module.app.App
import com.norbelor.modisofttv.module.filehelper.FileHelper

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseService {

    /**
     * A null or empty string returns null without calling the parser. Otherwise isJSONArray and
     * classOfT are passed through to the string extension.
     */
    fun <T> parseJsonString(str: String?, isJSONArray: Boolean, classOfT: Class<T>): T? {
        return when (str.isNullOrEmpty()) {
            true -> null
            false -> str?.parseJsonString(isJSONArray, true, classOfT)
        }
    }


    fun getGenericErrorString(): String {
        val resource = App.applicationContext().resources
        return resource.resString(R.string.generic_server_error_message)
    }

    /**
     * Throwable.toString includes the class name, e.g. java.net.SocketTimeoutException: timeout.
     * The generic resource text is used only if that string is empty.
     */
    fun getErrorString(t: Throwable): String {
        val errorString = t.toString()
        if (errorString.isEmpty()) {
            return getGenericErrorString()
        }
        return errorString
    }

    /**
     * Returns true only when the body was copied to downloadLocation and then unzipped or renamed
     * onto destinationLocation. A null body returns false without touching either file.
     * downloadLocation is cleared before writing and on each outcome. destinationLocation is
     * cleared before the move and again when the move or unzip reports false.
     */
    fun writeFileResponseToDisk(
        body: ResponseBody?,
        destinationLocation: File,
        downloadLocation: File,
        isZip: Boolean
    ): Boolean {
        return body?.let {
            try {
                downloadLocation.deleteItem()

                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null

                try {
                    // Copies in 4096-byte chunks until read returns -1, so a 10000-byte body is
                    // written as 4096, 4096 and 1808 bytes.
                    val fileReader = ByteArray(4096)
                    inputStream = it.byteStream()
                    outputStream = FileOutputStream(downloadLocation)

                    while (true) {
                        val read = inputStream.read(fileReader)
                        if (read == -1) break
                        outputStream.write(fileReader, 0, read)
                    }

                    outputStream.flush()
                    destinationLocation.deleteItem()
                    val result =
                        if (isZip) {
                            FileHelper.unzipNew(downloadLocation, destinationLocation)
                        } else {
                            downloadLocation.renameTo(destinationLocation)
                        }
                    if (!result) {
                        destinationLocation.deleteItem()
                    }
                    downloadLocation.deleteItem()
                    result
                } catch (e: Exception) {
                    downloadLocation.deleteItem()
                    false
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            } catch (e: Exception) {
                downloadLocation.deleteItem()
                false
            }
        } ?: false
    }

    /**
     * Network and conversion errors reach failure through getErrorString. A null or non-2xx
     * response, or any 2xx code other than 200 (e.g. 204), reaches failure with the generic
     * message. On Android, Retrofit delivers these callbacks on the main thread.
     */
    fun callWebservice(
        call: Call<ResponseBody>,
        success: (response: String?) -> Unit,
        failure: (errorString: String) -> Unit
    ) {
        call.enqueue(
            object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    failure(getErrorString(t))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>?
                ) {
                    if (response != null && response.isSuccessful) {

                        if (response.code() == 200) {
                            val body = response.body()
                            // string() reads the whole body into memory and closes it. A missing
                            // body passes null to success.
                            success(body?.string())
                        } else {
                            failure(getGenericErrorString())
                        }
                    } else {
                        failure(getGenericErrorString())
                    }
                }
            },
        )
    }

}
