/*
 * Declares a location source that reports locations, satellite lists and its ServiceStatus to the
 * one listener given to setListener. It takes its update distance and interval settings through
 * configure and follows start, stop, pause and resume calls.
 */
package com.sytenia.nia.location;

import android.location.Location;
import com.sytenia.nia.contextservice.ServiceStatus;

/**
 * A source of locations that NianticLocationManager runs and listens to.
 */
public interface NianticLocationProvider {
  interface ProviderListener {
    void onProviderLocation(Location location);

    void onProviderSatellites(int numSatellites, SatelliteInfo[] satellites);

    void onProviderStatus(ServiceStatus status);
  }

  String getProviderName();

  void setListener(ProviderListener listener);

  void configure(float minUpdateDistanceM, int gpsUpdateIntervalMs, int netUpdateIntervalMs);

  void onStart();

  void onStop();

  void onPause();

  void onResume();
}
