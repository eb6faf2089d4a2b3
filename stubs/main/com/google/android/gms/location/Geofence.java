// Stand-in for Play services' geofence (a device service that can't be had here).
package com.google.android.gms.location;

public class Geofence {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;
    public static final long NEVER_EXPIRE = -1L;

    String requestId;
    double latitude, longitude;
    float radius;
    int transitionTypes, loiteringDelayMs = -1, responsivenessMs;
    long expirationMs;

    public String getRequestId() { return requestId; }

    @Override
    public String toString() {
        return "Geofence{" + requestId + " (" + latitude + ", " + longitude + ") r=" + radius + " transitions=" + transitionTypes + "}";
    }

    public static final class Builder {
        private final Geofence geofence = new Geofence();

        public Builder setRequestId(String id) { geofence.requestId = id; return this; }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            geofence.latitude = latitude;
            geofence.longitude = longitude;
            geofence.radius = radius;
            return this;
        }

        public Builder setTransitionTypes(int types) { geofence.transitionTypes = types; return this; }

        public Builder setExpirationDuration(long ms) { geofence.expirationMs = ms; return this; }

        public Builder setNotificationResponsiveness(int ms) { geofence.responsivenessMs = ms; return this; }

        public Builder setLoiteringDelay(int ms) { geofence.loiteringDelayMs = ms; return this; }

        /** A dwell transition needs its loitering delay. */
        public Geofence build() {
            if ((geofence.transitionTypes & GEOFENCE_TRANSITION_DWELL) != 0 && geofence.loiteringDelayMs < 0) {
                throw new IllegalArgumentException("A dwell transition needs a loitering delay");
            }
            return geofence;
        }
    }
}
