/*
 * Reports whether the device is online as LiveData. Change listening is tied to observer activity:
 * the network callback is registered when the first observer becomes active and removed when the
 * last one leaves.
 */
package com.norbelor.modisofttv.module.connectivityreceiver

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.LiveData

import com.norbelor.modisofttv.extensions.isOnline

/**
 * Emits true while the device has a connected network and false otherwise,
 * from the default-network callback while the LiveData has active observers.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val appContext: Context = context.applicationContext
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because ConnectivityManager delivers these callbacks off the main
            // thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            // Another network may still be connected after this one is lost, so the state is read
            // again instead of posting false.
            postValue(appContext.isOnline())
        }
    }

    override fun onActive() {
        super.onActive()
        // onActive runs on the main thread, so the value is set directly and new observers get the
        // current state before any callback arrives.
        value = appContext.isOnline()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // onActive registers the callback again the next time an observer becomes active.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
