// Stand-in for Play services' geofencing event (a device service that can't be had here): read
// from the extras that GeofencingClient.deliver puts into the intent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    static final String TRANSITION = "gms.geofence.transition";
    static final String IDS = "gms.geofence.ids";
    static final String LATITUDE = "gms.geofence.latitude";
    static final String LONGITUDE = "gms.geofence.longitude";
    static final String ERROR = "gms.geofence.error";

    private final Intent intent;

    private GeofencingEvent(Intent intent) {
        this.intent = intent;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return intent != null && (intent.hasExtra(TRANSITION) || intent.hasExtra(ERROR)) ? new GeofencingEvent(intent) : null;
    }

    public boolean hasError() { return intent.hasExtra(ERROR); }

    public int getErrorCode() { return intent.getIntExtra(ERROR, 0); }

    public int getGeofenceTransition() { return intent.getIntExtra(TRANSITION, -1); }

    public Location getTriggeringLocation() {
        if (!intent.hasExtra(LATITUDE)) return null;
        Location location = new Location("fused");
        location.setLatitude(intent.getDoubleExtra(LATITUDE, 0));
        location.setLongitude(intent.getDoubleExtra(LONGITUDE, 0));
        return location;
    }

    /** None for an error event. */
    public List<Geofence> getTriggeringGeofences() {
        if (hasError()) return null;
        List<Geofence> geofences = new ArrayList<>();
        String[] ids = intent.getStringArrayExtra(IDS);
        if (ids != null) for (String id : ids) geofences.add(new Geofence.Builder().setRequestId(id).build());
        return geofences;
    }
}
