// Stand-in for Play services' geofencing request (a device service that can't be had here).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {
    public static final int INITIAL_TRIGGER_ENTER = 1;
    public static final int INITIAL_TRIGGER_EXIT = 2;
    public static final int INITIAL_TRIGGER_DWELL = 4;

    final List<Geofence> geofences = new ArrayList<>();
    int initialTrigger;

    public static final class Builder {
        private final GeofencingRequest request = new GeofencingRequest();

        public Builder addGeofence(Geofence geofence) { request.geofences.add(geofence); return this; }

        public Builder setInitialTrigger(int trigger) { request.initialTrigger = trigger; return this; }

        public GeofencingRequest build() { return request; }
    }
}
