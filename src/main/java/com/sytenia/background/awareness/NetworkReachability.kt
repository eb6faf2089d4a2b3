package com.sytenia.background.awareness

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network, which the awareness controller needs.
 */
class NetworkReachability(private val context: Context) {
  @Suppress("DEPRECATION")
  fun isNetworkReachable(): Boolean {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the info is null, which counts as unreachable.
    return connectivity.activeNetworkInfo?.isConnected == true
  }
}
