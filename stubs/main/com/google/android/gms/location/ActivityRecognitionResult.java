// Stand-in for Play services' activity recognition result (a device service that can't be had
// here): read from the extras that ActivityRecognitionClient.deliverActivities puts in.
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionResult {
    static final String TYPES = "gms.activity.types";
    static final String CONFIDENCES = "gms.activity.confidences";

    private final List<DetectedActivity> activities = new ArrayList<>();

    public static boolean hasResult(Intent intent) {
        return intent.hasExtra(TYPES);
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        ActivityRecognitionResult result = new ActivityRecognitionResult();
        int[] types = intent.getIntArrayExtra(TYPES);
        int[] confidences = intent.getIntArrayExtra(CONFIDENCES);
        for (int i = 0; i < types.length; i++) result.activities.add(new DetectedActivity(types[i], confidences[i]));
        return result;
    }

    public List<DetectedActivity> getProbableActivities() { return activities; }
}
