package com.sytenia.platform.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base class for plugins that receive the activity's lifecycle callbacks.
 *
 * You can add your own plugin by subclassing this class and
 * adding the plugin to the AndroidManifest.xml. Only the methods you need
 * to override must be included in the subclass.
 */
public class NianticPlugin {

    /**
     * Null until initialize runs; the loader sets it before any lifecycle callback reaches the
     * plugin.
     */
    protected Context context;

    /**
     * Used to initialize the plugin.
     */
    public void initialize(Context context) {
        // Plugins get the loading activity as context, so holding it ties the plugin to that
        // activity's lifetime.
        this.context = context;
    }

    /**
     * Called after the activity's onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Called after the activity's onStart.
     */
    public void onStart() {}

    /**
     * Called after the activity's onResume.
     */
    public void onResume() {}

    /**
     * Called after the activity's onPause.
     */
    public void onPause() {}

    /**
     * Called after the activity's onSaveInstanceState.
     */
    public void onSaveInstanceState(Bundle outState) {}

    /**
     * Called after the activity's onStop.
     */
    public void onStop() {}

    /**
     * Called after the activity's onDestroy.
     */
    public void onDestroy() {}

    /**
     * Called after the activity's onRestoreInstanceState, with the Bundle given
     * to you from onSaveInstanceState(Bundle)
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    /**
     * Called after the activity's onNewIntent.
     */
    public void onNewIntent(Intent intent) {}

    /**
     * Entrypoint for events that would normally be intercepted by the
     * onActiviyResult method of an activity
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * Callback for results of calls to requestPermissions, Just like onActivityResult.
     *
     * @see #onActivityResult
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * Access to the onBackPressed method of Activity
     */
    public void onBackPressed() {}

    /**
     * Called after the activity's onRestart.
     */
    public void onRestart() {}
}
