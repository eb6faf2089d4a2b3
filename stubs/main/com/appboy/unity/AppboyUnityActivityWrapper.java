// Stand-in for Braze's Unity activity wrapper (a marketing service that can't be had here): it
// logs the lifecycle calls it is given.
package com.appboy.unity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Only logs each call; Braze's wrapper also opens and closes sessions.
 */
public class AppboyUnityActivityWrapper {
    private static final String TAG = "AppboyStandIn";

    public void onCreateCalled(Activity activity) { Log.i(TAG, "onCreate"); }

    public void onStartCalled(Activity activity) { Log.i(TAG, "onStart"); }

    public void onResumeCalled(Activity activity) { Log.i(TAG, "onResume"); }

    public void onPauseCalled(Activity activity) { Log.i(TAG, "onPause"); }

    public void onStopCalled(Activity activity) { Log.i(TAG, "onStop"); }

    public void onNewIntentCalled(Intent intent, Activity activity) { Log.i(TAG, "onNewIntent " + intent); }
}
