// Stand-in for Play services' activity transition request (a device service that can't be had here).
package com.google.android.gms.location;

import java.util.List;

public class ActivityTransitionRequest {
    final List<ActivityTransition> transitions;

    public ActivityTransitionRequest(List<ActivityTransition> transitions) {
        this.transitions = transitions;
    }
}
