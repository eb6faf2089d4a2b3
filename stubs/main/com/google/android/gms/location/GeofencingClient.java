// Stand-in for Play services' geofencing client (a device service that can't be had here): it
// keeps the registered geofences, and deliver() sends a geofence event to the one registered.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class GeofencingClient {
    private static final Map<String, Geofence> geofences = new LinkedHashMap<>();
    private static final Map<String, PendingIntent> intents = new LinkedHashMap<>();

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        synchronized (geofences) {
            for (Geofence geofence : request.geofences) {
                geofences.put(geofence.requestId, geofence);
                intents.put(geofence.requestId, intent);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> ids) {
        synchronized (geofences) {
            geofences.keySet().removeAll(ids);
            intents.keySet().removeAll(ids);
        }
        return Tasks.forResult(null);
    }

    /** The ids of the geofences now registered. */
    public static TreeSet<String> registeredIds() {
        synchronized (geofences) {
            return new TreeSet<>(geofences.keySet());
        }
    }

    /** The device crossed a registered geofence: its intent is sent with the event. */
    public static boolean deliver(Context context, String id, int transition, double latitude, double longitude)
            throws PendingIntent.CanceledException {
        PendingIntent intent;
        synchronized (geofences) {
            intent = intents.get(id);
        }
        if (intent == null) return false;
        intent.send(context, 0, new Intent()
                .putExtra(GeofencingEvent.TRANSITION, transition)
                .putExtra(GeofencingEvent.IDS, new String[] {id})
                .putExtra(GeofencingEvent.LATITUDE, latitude)
                .putExtra(GeofencingEvent.LONGITUDE, longitude));
        return true;
    }
}
