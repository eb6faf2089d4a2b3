// Stand-in for Play services' activity transition event (a device service that can't be had here).
package com.google.android.gms.location;

public class ActivityTransitionEvent {
    private final int activityType, transitionType;

    public ActivityTransitionEvent(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    public int getActivityType() { return activityType; }

    public int getTransitionType() { return transitionType; }
}
