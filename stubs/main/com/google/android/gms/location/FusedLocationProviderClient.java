// Stand-in for Play services' fused location (a device service that can't be had here): the
// device's location is what setDeviceLocation last gave; before that there is none.
package com.google.android.gms.location;

import android.location.Location;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private static volatile Location deviceLocation;

    public static void setDeviceLocation(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        deviceLocation = location;
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(new LocationAvailability(deviceLocation != null));
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(deviceLocation);
    }
}
