/*
 * Forwards Android device events to native code: network transport changes, low-memory warnings
 * and low or okay battery broadcasts each become a call to one of three native methods. onStart
 * registers a component callback, a broadcast receiver and a network callback on the stored
 * context and connectivity manager. onStop unregisters those same three objects, so each listener
 * instance is created once with the provider and reused across every start/stop pair. The inner
 * classes turn each platform callback into an integer code or a boolean before calling into native
 * code.
 */
package com.sytenia.nia.device;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.sytenia.nia.contextservice.ContextService;

import java.util.Objects;

public class NianticDeviceEventProvider extends ContextService {
  private static final String TAG = "NianticDeviceEventProvider";

  private Context context;
  private ConnectivityManager connectivityManager;
  private BatteryReceiver batteryReceiver = new BatteryReceiver();
  private NetworkConnectivityCallback networkConnectivityCallback = new NetworkConnectivityCallback();
  private LowMemoryCallback lowMemoryCallback = new LowMemoryCallback();

  /**
   * Integer codes passed to nativeOnNetworkConnectivityChanged, so the native side receives these
   * numbers rather than the platform transport constants.
   */
  private final int NETWORK_CONNECTIVITY_WIFI = 0;
  private final int NETWORK_CONNECTIVITY_CELLULAR = 1;
  private final int NETWORK_CONNECTIVITY_UNAVAILABLE = 2;

  public NianticDeviceEventProvider(Context context, long handle) {
    super(context, handle);
    this.context = context;
    this.connectivityManager =
            (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  public void onStart() {
    context.registerComponentCallbacks(lowMemoryCallback);
    IntentFilter batteryIntentFilter = new IntentFilter();
    batteryIntentFilter.addAction(Intent.ACTION_BATTERY_LOW);
    batteryIntentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
    context.registerReceiver(batteryReceiver, batteryIntentFilter);
    // Adding both transports makes the request match a network that uses either Wi-Fi or cellular,
    // so the callback fires for either kind.
    NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), networkConnectivityCallback);
  }

  @Override
  public void onStop() {
    // Each call removes an instance registered in onStart, so onStop is meant to follow a matching
    // onStart.
    context.unregisterComponentCallbacks(lowMemoryCallback);
    context.unregisterReceiver(batteryReceiver);
    connectivityManager.unregisterNetworkCallback(networkConnectivityCallback);
  }

  private native void nativeOnNetworkConnectivityChanged(int connectivityType);
  private native void nativeOnLowMemory();
  private native void nativeOnBatteryStatus(boolean isLow);

  private class NetworkConnectivityCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      super.onCapabilitiesChanged(network, networkCapabilities);
      // Wi-Fi is checked first, so a network reporting both transports is sent as code 0, and a
      // network with neither transport sends nothing.
      if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        nativeOnNetworkConnectivityChanged(NETWORK_CONNECTIVITY_WIFI);
      } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
        nativeOnNetworkConnectivityChanged(NETWORK_CONNECTIVITY_CELLULAR);
      }
    }

    @Override
    public void onUnavailable() {
      super.onUnavailable();
      nativeOnNetworkConnectivityChanged(NETWORK_CONNECTIVITY_UNAVAILABLE);
    }

    @Override
    public void onLost(Network network) {
      super.onLost(network);
      // Any lost matching network reports code 2, the same code that onUnavailable sends.
      nativeOnNetworkConnectivityChanged(NETWORK_CONNECTIVITY_UNAVAILABLE);
    }
  }

  private class LowMemoryCallback implements ComponentCallbacks {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      // No-op
    }

    @Override
    public void onLowMemory() {
      nativeOnLowMemory();
    }
  }

  private class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Objects.equals tolerates a null action, and any action other than the two filtered ones
      // produces no native call.
      if(Objects.equals(intent.getAction(), Intent.ACTION_BATTERY_LOW)){
        nativeOnBatteryStatus(true);
      }
      if(Objects.equals(intent.getAction(), Intent.ACTION_BATTERY_OKAY)){
        nativeOnBatteryStatus(false);
      }
    }
  }
}
