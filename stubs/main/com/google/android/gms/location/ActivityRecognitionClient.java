// Stand-in for Play services' activity recognition client (a device service that can't be had
// here): it keeps the registered intents; deliverTransition and deliverActivities send to them.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivityRecognitionClient {
    private static volatile PendingIntent transitionsIntent;
    private static volatile PendingIntent updatesIntent;

    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
        transitionsIntent = intent;
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
        transitionsIntent = null;
        return Tasks.forResult(null);
    }

    public Task<Void> requestActivityUpdates(long intervalMillis, PendingIntent intent) {
        updatesIntent = intent;
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent intent) {
        updatesIntent = null;
        return Tasks.forResult(null);
    }

    /** The user started or stopped an activity; false when no one asked for transitions. */
    public static boolean deliverTransition(Context context, int activityType, int transitionType)
            throws PendingIntent.CanceledException {
        PendingIntent intent = transitionsIntent;
        if (intent == null) return false;
        intent.send(context, 0, new Intent().putExtra(ActivityTransitionResult.ACTIVITY, activityType)
                .putExtra(ActivityTransitionResult.TRANSITION, transitionType));
        return true;
    }

    /** The activities now detected, with their confidences; false when no one asked for updates. */
    public static boolean deliverActivities(Context context, int[] types, int[] confidences)
            throws PendingIntent.CanceledException {
        PendingIntent intent = updatesIntent;
        if (intent == null) return false;
        intent.send(context, 0, new Intent().putExtra(ActivityRecognitionResult.TYPES, types)
                .putExtra(ActivityRecognitionResult.CONFIDENCES, confidences));
        return true;
    }
}
