/*
 * Supplies GPS fixes through the base-class lifecycle and adds satellite reporting through the
 * GpsStatus.Listener interface. configure stores the minimum distance and interval that the base
 * class reads when it requests updates. resumeProvider adds the status listener on the
 * locationManager set in onStart, and pauseProvider removes it. On each status event while the
 * provider is running, the listener queries a fresh GpsStatus and passes its time to first fix and
 * its satellites to the current ProviderListener.
 */
package com.sytenia.nia.location;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import com.sytenia.nia.contextservice.ContextService;
import com.sytenia.nia.log.NLog;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class GpsLocationProvider extends AbstractNianticLocationProvider {
  private static final String TAG = "GpsLocationProvider";

  private static final String PROVIDER_NAME = LocationManager.GPS_PROVIDER;

  private int minUpdateIntervalMs = 1000;
  private float minUpdateDistanceM = 0.0F;

  public GpsLocationProvider(Context context) {
    super(context);
  }

  /**
   * Listener for status changes in GpsStatus
   */
  private final GpsStatus.Listener mStatusListener = new GpsStatus.Listener() {

    // Iterates the satellites the status reports and keys each SatelliteInfo by PRN; if no
    // satellites are reported, the result is an empty array.
    private SatelliteInfo[] getSatellites(GpsStatus status) {
      final List<SatelliteInfo> sats = new ArrayList<>();
      for (GpsSatellite sat : status.getSatellites()) {
        SatelliteInfo satelliteInfo = new SatelliteInfo(sat.getPrn());
        satelliteInfo.mHasEphemeris = sat.hasEphemeris();
        satelliteInfo.mHasAlmanac = sat.hasAlmanac();
        satelliteInfo.mUsedInFix = sat.usedInFix();
        satelliteInfo.mSnr = sat.getSnr();
        satelliteInfo.mElevation = sat.getElevation();
        satelliteInfo.mAzimuth = sat.getAzimuth();
        sats.add(satelliteInfo);
      }
      return sats.toArray(new SatelliteInfo[sats.size()]);
    }

    @Override
    public void onGpsStatusChanged(int event) {
      if (NLog.isDebugBuild()) {
        ContextService.assertOnServiceThread();
      }
      // Events are ignored unless the base class has updates active; the event code itself is
      // never inspected, so every kind of event triggers a full query.
      if (isRunning()) {
        try {
          // Passing null makes getGpsStatus return a new GpsStatus on each event instead of
          // refilling an existing one.
          GpsStatus status = locationManager.getGpsStatus(null);
          ProviderListener contextListener = GpsLocationProvider.this.providerListener;
          if (contextListener != null) {
            contextListener.onProviderSatellites(status.getTimeToFirstFix(), getSatellites(status));
          }
        } catch (SecurityException ex) {
        }
      }
    }
  };

  private void addGpsStatusListener() {
    try {
      // A false return means the listener was not added; this is logged only in debug builds, and
      // location updates continue without satellite reports.
      if (!locationManager.addGpsStatusListener(mStatusListener)) {
        if (NLog.isDebugBuild()) {
          NLog.v(TAG, "Failed to add the status listener.");
        }
      }
    } catch (SecurityException ignore) {
      // Unlike the debug-only messages, this warning is logged in every build.
      NLog.w(TAG, "No permission for GPS listener");
    }
  }

  private void removeGpsStatusListener() {
    locationManager.removeGpsStatusListener(mStatusListener);
  }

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
    removeGpsStatusListener();
  }

  @Override
  void resumeProvider() {
    addGpsStatusListener();
  }
}
