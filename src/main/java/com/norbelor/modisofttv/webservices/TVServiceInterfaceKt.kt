@file:JvmName("TVServiceInterfaceKt")

package com.norbelor.modisofttv.webservices

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

// Sets up TLSv1.2 with the platform's default certificate and hostname checks
fun OkHttpClient.Builder.ignoreAllSSLErrors(): OkHttpClient.Builder {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
        init(null as KeyStore?)
    }
    val defaultTrustManager =
        trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

    val socketFactory = SSLContext.getInstance("TLSv1.2").apply {
        val trustManagers = arrayOf<TrustManager>(defaultTrustManager)
        init(null, trustManagers, SecureRandom())
    }.socketFactory

    sslSocketFactory(socketFactory, defaultTrustManager)
    return this
}
