/*
 * Declares the form-encoded POST endpoints of the TV backend and hands out two lazily built
 * Retrofit implementations of them. create() uses OkHttp's default timeouts, and
 * createClientForDownload() sets 60-second connect and read timeouts. Both use the same base URL,
 * Gson converter, RxJava2 call adapter and TLS setup from the builder extension below. Every
 * endpoint returns a raw Call<ResponseBody>, which callers such as BaseService.callWebservice
 * enqueue and read themselves.
 */
package com.norbelor.modisofttv.webservices

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Streaming

interface TVServiceInterface {
    /**
     * Form field names are sent exactly as written, so this call posts STOKEN while the other
     * endpoints post SToken.
     */
    @FormUrlEncoded
    @POST("app/GetTVPairCode")
    fun getTVPairCode(
        @Field("STOKEN") sToken: String,
        @Field("DeviceName") deviceName: String,
        @Field("DeviceType") deviceType: String,
        @Field("DeviceID") deviceId: Int,
        @Field("DeviceSerialID") deviceSerialId: String,
        @Field("AppVersion") appVersion: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("app/GetTVTemplateConfig")
    fun getTVTemplateConfig(
        @Field("SToken") sToken: String,
        @Field("AppVersion") appVersion: String,
        @Field("LastUpdateOn") lastUpdateOn: String,
        @Field("PriceLegend") priceLegend: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("app/GetTemplateFile")
    @Streaming
    fun getTemplateFile(
        @Field("SToken") sToken: String,
        @Field("AppVersion") appVersion: String,
        @Field("RowID") rowID: Long
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("app/GetSlideShowFile")
    @Streaming
    fun getSlideShowFile(
        @Field("SToken") sToken: String,
        @Field("AppVersion") appVersion: String,
        @Field("RowID") rowID: Long,
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("app/GetPlayListV2")
    fun getPlayList(
        @Field("SToken") sToken: String,
        @Field("AppVersion") appVersion: String
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("app/DeletePairCode")
    fun deletePairCode(
        @Field("SToken") sToken: String
    ): Call<ResponseBody>

    /**
     * The base URL is read once from the modisoft.baseUrl system property when the companion
     * initialises, or else the built-in default is used. Retrofit rejects a base URL that does not
     * end in a slash.
     */
    companion object {

        // Set -Dmodisoft.baseUrl=http://127.0.0.1:<port>/ to use the local stand-in (stubs/.../standin/TVServiceStandIn)
        private var baseUrl = System.getProperty("modisoft.baseUrl", "https://api.service.example/")

        // Each stays null until its factory method first runs, and that first instance is returned
        // from then on.
        private var mINSTANCE: TVServiceInterface? = null
        private var mINSTANCEDownload: TVServiceInterface? = null

        fun create(): TVServiceInterface {
            if (mINSTANCE == null) {
                val client = OkHttpClient.Builder().ignoreAllSSLErrors().build()

                val retrofit: Retrofit =
                    Retrofit.Builder()
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(baseUrl)
                        .client(client)
                        .build()
                mINSTANCE = retrofit.create(TVServiceInterface::class.java)
            }
            return mINSTANCE!!
        }

        fun createClientForDownload(): TVServiceInterface {
            if (mINSTANCEDownload == null) {
                // 60 * 1L yields 60 seconds for both connect and read.
                val client =
                    OkHttpClient
                        .Builder()
                        .readTimeout(60 * 1L, TimeUnit.SECONDS)
                        .connectTimeout(60 * 1L, TimeUnit.SECONDS)
                        .ignoreAllSSLErrors()

                val retrofit: Retrofit =
                    Retrofit.Builder()
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(baseUrl)
                        .client(client.build())
                        .build()
                mINSTANCEDownload = retrofit.create(TVServiceInterface::class.java)
            }
            return mINSTANCEDownload!!
        }
    }
}

// Sets up TLSv1.2 with the platform's default certificate and hostname checks
fun OkHttpClient.Builder.ignoreAllSSLErrors(): OkHttpClient.Builder {
    // A null KeyStore makes the factory load the platform's default trusted certificates. The cast
    // selects the KeyStore overload of init.
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
        init(null as KeyStore?)
    }
    // first throws NoSuchElementException if the factory offers no X509TrustManager.
    val defaultTrustManager =
        trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

    // init gets null key managers, so no client certificate is presented, along with the default
    // trust manager and a fresh SecureRandom.
    val socketFactory = SSLContext.getInstance("TLSv1.2").apply {
        val trustManagers = arrayOf<TrustManager>(defaultTrustManager)
        init(null, trustManagers, SecureRandom())
    }.socketFactory

    // OkHttp takes the trust manager together with the socket factory. Returning the builder lets
    // the call sit inside a builder chain.
    sslSocketFactory(socketFactory, defaultTrustManager)
    return this
}
