/*
 * Reads the connectivity state afresh on every access and answers false when the
 * ConnectivityManager, the active network or its capabilities are missing.
 */
package com.briletec.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device has a network with internet access right now.
 */
object ConnectionObserver {
    val hasConnection: Boolean
        get() {
            val manager = Utils.context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // Checks only that the network declares internet access, not that the access has been
            // validated.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
