package com.sytenia.nia.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Implementation of location provider for network location.
 */
public class NetworkLocationProvider extends AbstractNianticLocationProvider {
  private static final String PROVIDER_NAME = LocationManager.NETWORK_PROVIDER;

  /**
   * Defaults to 5 s between network fixes, slower than the 1 s used by the GPS providers.
   */
  private int minUpdateIntervalMs = 5000;
  private float minUpdateDistanceM = 0.0F;

  public NetworkLocationProvider(Context context) {
    super(context);
  }

  /**
   * Unlike the other providers, the third argument, the network interval, is stored as the minimum
   * interval, and the second, the GPS interval, is ignored.
   */
  @Override
  void configureProvider(float minUpdateDistanceM, int gpsUpdateIntervalMs,
                         int minUpdateIntervalMs) {
    this.minUpdateIntervalMs = minUpdateIntervalMs;
    this.minUpdateDistanceM = minUpdateDistanceM;
  }

  @Override
  float getMinUpdateDistanceM() {
    return minUpdateDistanceM;
  }

  @Override
  int getMinUpdateIntervalMs() {
    return minUpdateIntervalMs;
  }

  @Override
  public String getProviderName() {
    return PROVIDER_NAME;
  }

  /**
   * Network location has no extra status listener, so pausing and resuming only affect the base
   * location request.
   */
  @Override
  void pauseProvider() {
  }

  @Override
  void resumeProvider() {
  }

}
