// Stand-in for Play services' location (a device service that can't be had here). The clients
// keep what is registered; a test or the console delivers geofence events
// (GeofencingClient.deliver), activity transitions and updates (ActivityRecognitionClient) and the
// device's location (FusedLocationProviderClient.setDeviceLocation).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient();
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
