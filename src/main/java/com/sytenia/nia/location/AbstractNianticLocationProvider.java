package com.sytenia.nia.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.sytenia.nia.contextservice.ContextService;
import com.sytenia.nia.contextservice.ServiceStatus;
import com.sytenia.nia.log.NLog;

/**
 * Base class encapsulating the different location providers (network, gps). These all follow
 * the same pattern.
 */
public abstract class AbstractNianticLocationProvider implements NianticLocationProvider {
  private static final String TAG = "AbstractNianticLocationProvider";

  /**
   * The listener the results are sent to
   */
  protected ProviderListener providerListener = null;

  /**
   * Whether location updates are currently requested
   */
  private boolean running = false;

  /**
   * Set on each resume so that the first location delivered afterwards is preceded by a single
   * RUNNING status.
   */
  private boolean firstLocationUpdate = false;

  private final Context context;

  protected LocationManager locationManager;

  protected AbstractNianticLocationProvider(Context context) {
    this.context = context;
  }

  /**
   * Listener for changes in location
   */
  private LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      if (NLog.isDebugBuild()) {
        ContextService.assertOnServiceThread();
        NLog.v(TAG, "Got updated location:" + location);
      }
      // Callbacks can still arrive after removeUpdates, so locations are dropped unless updates
      // are currently requested.
      if (running) {

        updateLocation(location);
      }
    }

    @Override
    public void onProviderDisabled(String provider) {
      if (NLog.isDebugBuild()) {
        ContextService.assertOnServiceThread();
        NLog.v(TAG, "Provider disabled: " + provider);
      }
      // A disabled provider is reported as PERMISSION_DENIED; the listener gets no separate
      // "disabled" status.
      updateStatus(ServiceStatus.PERMISSION_DENIED);
    }

    @Override
    public void onProviderEnabled(String provider) {
      if (NLog.isDebugBuild()) {
        ContextService.assertOnServiceThread();
        NLog.v(TAG, "Provider enabled: " + provider);
      }
      updateStatus(ServiceStatus.RUNNING);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
      if (NLog.isDebugBuild()) {
        ContextService.assertOnServiceThread();
        NLog
            .v(TAG, "ServiceStatus changed for provider: " + provider + " status: "
                + status);
      }
    }
  };

  /**
   * Configure the minimum distance and time between location updates. How the arguments are
   * used depends on the implementation.
   */
  abstract void configureProvider(float minUpdateDistanceM, int gpsUpdateIntervalMs, int netUpdateIntervalMs);

  /**
   * running is cleared only if removal succeeds; after a SecurityException the provider still
   * counts as running.
   */
  private void disableRequestLocationUpdates() {
    try {
      pauseProvider();
      locationManager.removeUpdates(locationListener);
      running = false;
    } catch (SecurityException ex) {
      if (NLog.isDebugBuild()) {
        NLog.e(TAG, "Not allowed to access " + getProviderName() + " for updates", ex);
      }
    }
  }

  /**
   * Updates are delivered on the service looper, which is why the listener callbacks assert they
   * run on the service thread.
   */
  private ServiceStatus enableRequestLocationUpdates() {
    try {
      locationManager.requestLocationUpdates(getProviderName(), getMinUpdateIntervalMs(),
          getMinUpdateDistanceM(), locationListener, ContextService.getServiceLooper());
      if (NLog.isDebugBuild()) {
        NLog.d(TAG, getProviderName() + " manager initialized");
      }
      // The concrete provider resumes only after the request succeeds, so a failed request leaves
      // its extra listeners unregistered.
      resumeProvider();
      running = true;

      return ServiceStatus.INITIALIZED;

    } catch (IllegalArgumentException e) {
      if (NLog.isDebugBuild()) {
        NLog.e(TAG, "Could not request " + getProviderName() + " updates", e);
      }
      return ServiceStatus.FAILED;
    } catch (SecurityException ex) {
      if (NLog.isDebugBuild()) {
        NLog.e(TAG, "Not allowed to access " + getProviderName() + " for updates", ex);
      }
      return ServiceStatus.PERMISSION_DENIED;
    } catch (RuntimeException e) {
      if (NLog.isDebugBuild()) {
        NLog.e(TAG, "Runtime exception for " + getProviderName(), e);
      }
      return ServiceStatus.FAILED;
    }
  }

  /**
   * Generalized abstraction around location
   *
   * @param location The location
   */
  private void updateLocation(Location location) {
    // The listener is read once into a local so a concurrent setListener(null) cannot cause a null
    // call between the check and the use.
    ProviderListener contextListener = this.providerListener;
    if (contextListener != null) {
      if (firstLocationUpdate) {
        // Send RUNNING once, before the first location.
        firstLocationUpdate = false;
        updateStatus(ServiceStatus.RUNNING);
      }
      contextListener.onProviderLocation(location);
    }
  }

  /**
   * Generalized abstraction around status, notifies the listener
   *
   * @param status New current status.
   */
  private void updateStatus(ServiceStatus status) {
    ProviderListener contextListener = this.providerListener;
    if (contextListener != null) {
      contextListener.onProviderStatus(status);
    }
  }

  @Override
  public void configure(float minUpdateDistanceM, int gpsUpdateIntervalMs, int netUpdateIntervalMs) {
    // The new settings are stored first so the re-request below uses them; while stopped they only
    // take effect on the next resume.
    configureProvider(minUpdateDistanceM, gpsUpdateIntervalMs, netUpdateIntervalMs);

    // LocationManager cannot change an existing request's interval or distance, so updates are
    // removed and requested again.
    if (running) {
      disableRequestLocationUpdates();
      enableRequestLocationUpdates();
    }
  }

  /**
   * @return The minimum distance in meters, used for location updates
   */
  abstract float getMinUpdateDistanceM();

  /**
   * @return The minimum interval in ms, used for location updates
   */
  abstract int getMinUpdateIntervalMs();

  /**
   * Get the name of the provider
   *
   * @return The name describing the provider
   */
  @Override
  public abstract String getProviderName();

  /**
   * @return true if this provider is running
   */
  protected Boolean isRunning() {
    return running;
  }

  @Override
  public void onPause() {
    if (running) {
      disableRequestLocationUpdates();
      // STOPPED is sent only if updates were actually running; pausing an idle provider notifies
      // nobody.
      updateStatus(ServiceStatus.STOPPED);
    } else {
      if (NLog.isDebugBuild()) {
        NLog.v(TAG, getProviderName() + " was not running at the time it was paused");
      }
    }
  }

  @Override
  public void onResume() {
    // Reset before enabling so the RUNNING status is sent again ahead of the first location after
    // this resume.
    firstLocationUpdate = true;
    // The listener receives INITIALIZED, FAILED or PERMISSION_DENIED from the request attempt.
    updateStatus(enableRequestLocationUpdates());
    if(running) {
      // Get last known location to publish an initial location.
      try {
        // May pass null if no fix is cached; updateLocation forwards it unchanged to the listener.
        updateLocation(locationManager.getLastKnownLocation(getProviderName()));
      } catch (SecurityException ex) {
        if (NLog.isDebugBuild()) {
          NLog.e(TAG, "Failed to update location " + getProviderName() + " for updates", ex);
        }
      }
    }
  }

  @Override
  public void onStart() {
    // onStart must run before onResume or configure, which dereference locationManager.
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public void onStop() {
    // After onStop any pause, resume or reconfigure fails until onStart runs again.
    locationManager = null;
  }

  /**
   * Pause the concrete LocationProvider implementation
   */
  abstract void pauseProvider();

  /**
   * Resume the concrete LocationProvider implementation
   */
  abstract void resumeProvider();

  @Override
  public void setListener(ProviderListener contextListener) {
    this.providerListener = contextListener;
  }
}
