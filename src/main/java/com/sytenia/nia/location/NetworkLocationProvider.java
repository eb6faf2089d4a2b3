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
   * Parameter order differs from the other providers: the third argument passed by configure is
   * stored as the minimum interval, and the second is ignored.
   */
  @Override
  void configureProvider(float minUpdateDistanceM, int updateInternalIsDistanceOrigin,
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
