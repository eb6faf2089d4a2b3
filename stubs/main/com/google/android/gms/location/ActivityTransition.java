// Stand-in for Play services' activity transition (a device service that can't be had here).
package com.google.android.gms.location;

public class ActivityTransition {
    public static final int ACTIVITY_TRANSITION_ENTER = 0;
    public static final int ACTIVITY_TRANSITION_EXIT = 1;

    int activityType, transitionType;

    public static final class Builder {
        private final ActivityTransition transition = new ActivityTransition();

        public Builder setActivityType(int type) { transition.activityType = type; return this; }

        public Builder setActivityTransition(int type) { transition.transitionType = type; return this; }

        public ActivityTransition build() { return transition; }
    }
}
