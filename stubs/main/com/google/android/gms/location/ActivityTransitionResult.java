// Stand-in for Play services' activity transition result (a device service that can't be had
// here): read from the extras that ActivityRecognitionClient.deliverTransition puts in.
package com.google.android.gms.location;

import android.content.Intent;
import java.util.List;

public class ActivityTransitionResult {
    static final String ACTIVITY = "gms.transition.activity";
    static final String TRANSITION = "gms.transition.type";

    private final List<ActivityTransitionEvent> events;

    private ActivityTransitionResult(List<ActivityTransitionEvent> events) {
        this.events = events;
    }

    public static ActivityTransitionResult extractResult(Intent intent) {
        if (!intent.hasExtra(ACTIVITY)) return null;
        return new ActivityTransitionResult(List.of(new ActivityTransitionEvent(
                intent.getIntExtra(ACTIVITY, DetectedActivity.UNKNOWN), intent.getIntExtra(TRANSITION, 0))));
    }

    public List<ActivityTransitionEvent> getTransitionEvents() { return events; }
}
