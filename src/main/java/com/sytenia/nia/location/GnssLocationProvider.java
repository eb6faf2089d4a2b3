/*
 * Supplies GPS fixes through the base-class lifecycle and adds per-satellite reporting through a
 * GnssStatus callback. configure stores a minimum distance and interval, which the base class
 * reads through the getters when it requests updates. When updates start, resumeProvider registers
 * the callback on the locationManager obtained in onStart, and pauseProvider unregisters it when
 * they stop. The callback keeps the time to first fix and, while the provider is running, passes
 * that time and each satellite snapshot to the current ProviderListener.
 */
package com.sytenia.nia.location;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;

import com.sytenia.nia.contextservice.ContextService;
import com.sytenia.nia.log.NLog;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.N)
public class GnssLocationProvider extends AbstractNianticLocationProvider {
  private static final String TAG = "GnssLocationProvider";

  private static final String PROVIDER_NAME = LocationManager.GPS_PROVIDER;

  /**
   * Defaults of 1000 ms and 0 m apply until configure replaces them; a 0 m distance means updates
   * are limited only by time.
   */
  private int minUpdateIntervalMs = 1000;
  private float minUpdateDistanceM = 0.0F;

  public GnssLocationProvider(Context context) {
    super(context);
  }

  /**
   * Listener for status changes in GnssStatusCallback (API level 24)
   */
  private final GnssStatus.Callback mGnssStatusCallback = new GnssStatus.Callback() {

    // Stays 0 until onFirstFix fires, so every snapshot sent before the first fix reports 0 ms.
    int mMillisecondsToFirstFix = 0;

    // Walks indices 0 to getSatelliteCount()-1 and copies each entry into a SatelliteInfo keyed by
    // svid, storing the carrier-to-noise density in dB-Hz in mSnr; a count of 0 yields an empty
    // array.
    private SatelliteInfo[] getSatellites(GnssStatus status) {
      final List<SatelliteInfo> sats = new ArrayList<>();
      int numSats = status.getSatelliteCount();
      for (int idx = 0; idx < numSats; idx++) {
        SatelliteInfo satelliteInfo = new SatelliteInfo(status.getSvid(idx));
        satelliteInfo.mHasEphemeris = status.hasEphemerisData(idx);
        satelliteInfo.mHasAlmanac = status.hasAlmanacData(idx);
        satelliteInfo.mUsedInFix = status.usedInFix(idx);
        satelliteInfo.mSnr = status.getCn0DbHz(idx);
        satelliteInfo.mElevation = status.getElevationDegrees(idx);
        satelliteInfo.mAzimuth = status.getAzimuthDegrees(idx);
        sats.add(satelliteInfo);
      }
      return sats.toArray(new SatelliteInfo[sats.size()]);
    }

    @Override
    public void onFirstFix(int ttffMillis) {
      mMillisecondsToFirstFix = ttffMillis;
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
      if (NLog.isDebugBuild()) {
        ContextService.assertOnServiceThread();
      }
      // Snapshots are forwarded only while the base class has updates active, and the listener
      // field is read once so that the null check and the call use the same reference.
      if (isRunning()) {
        try {
          ProviderListener contextListener = GnssLocationProvider.this.providerListener;
          if (contextListener != null) {
            contextListener.onProviderSatellites(mMillisecondsToFirstFix, getSatellites(status));
          }
        } catch (SecurityException ex) {
        }
      }
    }
  };

  /**
   * Needs locationManager to have been set by onStart; a SecurityException is ignored, which
   * leaves location updates active but sends no satellite reports.
   */
  private void addGnssStatusCallback() {
    try {
      locationManager.registerGnssStatusCallback(mGnssStatusCallback);
    } catch (SecurityException ignore) {
    }
  }

  private void removeGnssStatusCallback() {
    locationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
  }

  /**
   * The network interval is not used by this provider; only distance and interval are kept.
   */
  @Override
  void configureProvider(float minUpdateDistanceM, int minUpdateIntervalMs,
                         int netUpdateIntervalMs) {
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

  @Override
  void pauseProvider() {
    removeGnssStatusCallback();
  }

  @Override
  void resumeProvider() {
    addGnssStatusCallback();
  }
}
