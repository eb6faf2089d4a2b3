/*
 * Bridges device location providers to native code as a context service. Providers are kept in a
 * map by name, and each gets a listener that tags its fixes and status changes with that name. The
 * listener forwards these, along with satellite reports, to native methods under the inherited
 * callback lock. Pause, resume and stop fan out to every registered provider, while start hands
 * provider setup to native code. Providers should be registered before configuration, since
 * configure only reaches providers already in the map.
 */
package com.sytenia.nia.location;

import android.content.Context;
import android.location.Location;

import com.sytenia.nia.contextservice.ContextService;
import com.sytenia.nia.contextservice.ServiceStatus;
import com.sytenia.nia.log.NLog;

import java.util.HashMap;
import java.util.Map;

/** Class that exposes a device location manager. */
public class NianticLocationManager extends ContextService {
  public NianticLocationManager(final Context context, final long contextPtr) {
    super(context, contextPtr);
  }

  /**
   * Calls in native code to add the location providers.
   *
   * @param context The context the location will be used in.
   */
  private void addLocationProviders(final Context context) {
    // The service-thread assertion runs only when NLog reports a debug build.
    if (NLog.isDebugBuild()) {
      ContextService.assertOnServiceThread();
    }

    nativeAddLocationProviders(context);
  }

  private NianticLocationProvider.ProviderListener createListener(final String providerName) {
    // Fixes carry UNDEFINED status and status changes carry a null location, so native code can
    // tell which of the two arrived; satellite reports carry no provider name.
    return new NianticLocationProvider.ProviderListener() {
      @Override
      public void onProviderLocation(final Location location) {
        notifyLocationUpdate(providerName, location, ServiceStatus.UNDEFINED);
      }

      @Override
      public void onProviderSatellites(final int numSatellites, final SatelliteInfo[] satellites) {
        notifyGpsStatusUpdate(numSatellites, satellites);
      }

      @Override
      public void onProviderStatus(final ServiceStatus status) {
        notifyLocationUpdate(providerName, null, status);
      }
    };
  }

  private native void nativeAddLocationProviders(Context context);

  private native void nativeGpsStatusUpdate(int numSatellites, SatelliteInfo[] satellites);

  private native void nativeLocationUpdate(
      String providerName, Location location, int status, Context context);

  private void notifyGpsStatusUpdate(final int numSatellites, final SatelliteInfo[] satellites) {
    if (NLog.isDebugBuild()) {
      ContextService.assertOnServiceThread();
    }

    // Holding callbackLock keeps this native call from running at the same time as other callbacks
    // guarded by the same lock.
    synchronized (callbackLock) {
      nativeGpsStatusUpdate(numSatellites, satellites);
    }
  }

  private void notifyLocationUpdate(
      final String providerName, final Location location, final ServiceStatus status) {
    if (NLog.isDebugBuild()) {
      ContextService.assertOnServiceThread();
    }

    synchronized (callbackLock) {
      // Status reaches native code as its enum ordinal, so the order of the ServiceStatus
      // constants is part of the native contract.
      nativeLocationUpdate(providerName, location, status.ordinal(), context);
    }
  }

  public void addLocationProvider(final NianticLocationProvider provider) {
    final String providerName = provider.getProviderName();
    // A name already in the map is rejected with an error log; the existing provider keeps its
    // listener and is not restarted.
    if (!providers.containsKey(providerName)) {
      providers.put(providerName, provider);
      provider.setListener(createListener(providerName));

      // The listener is attached and an initial null-location UNDEFINED update is sent before
      // onStart, so native code learns of the provider before any fix it reports.
      notifyLocationUpdate(providerName, null, ServiceStatus.UNDEFINED);
      provider.onStart();
    } else {
      NLog.e("NianticLocationManager", "Location provider: " + providerName + " is already registered");
    }
  }

  public void configureLocationParameters(
      final float updateDistanceM, final int gpsUpdateIntervalMs, final int netUpdateIntervalMs) {
    // Posting to the service handler makes the loop run on the service thread; providers added
    // after it runs get no configuration.
    ContextService.runOnServiceHandler(
        new Runnable() {
          @Override
          public void run() {
            for (final NianticLocationProvider provider : providers.values()) {
              provider.configure(updateDistanceM, gpsUpdateIntervalMs, netUpdateIntervalMs);
            }
          }
        });
  }

  @Override
  public void onPause() {
    for (final NianticLocationProvider provider : providers.values()) {
      provider.onPause();
    }
  }

  @Override
  public void onResume() {
    for (final NianticLocationProvider provider : providers.values()) {
      provider.onResume();
    }
  }

  @Override
  public void onStart() {
    // Provider creation is left to native code, which receives the service's stored context.
    addLocationProviders(this.context);
  }

  @Override
  public void onStop() {
    for (final NianticLocationProvider provider : providers.values()) {
      provider.onStop();
    }
  }

  private final Map<String, NianticLocationProvider> providers =
      new HashMap<String, NianticLocationProvider>();
}
