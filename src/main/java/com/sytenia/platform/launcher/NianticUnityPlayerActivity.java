/*
 * Unity player activity that loads its plugins in onCreate and then mirrors each lifecycle,
 * intent, activity-result, permission-result and back-press callback to them through one notifier.
 * Every override runs the superclass handling first and the notifier second, so plugins always see
 * an event after the activity has handled it. The notifier field is only assigned in onCreate, so
 * all other overrides rely on onCreate having run first.
 */
package com.sytenia.platform.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

/**
 * Unity player activity that loads the plugins registered in the manifest
 * and forwards its lifecycle callbacks (onCreate, onPause etc) to them.
 */
public class NianticUnityPlayerActivity extends UnityPlayerActivity {

    private NianticPluginNotifier pluginNotifier;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pluginNotifier.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pluginNotifier.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Unity player finishes its own setup before any plugin is created; until the lines
        // below assign pluginNotifier, it is null.
        super.onCreate(savedInstanceState);
        NianticPluginLoader nianticPluginLoader = new NianticPluginLoader();
        // Passing this makes the activity both the source of the manifest meta-data and the
        // context each plugin is initialized with.
        List<NianticPlugin> plugins = nianticPluginLoader.getListeners(this);
        pluginNotifier = new NianticPluginNotifier(plugins);
        // Plugins receive onCreate immediately after being built, with the same saved state the
        // activity got; with no registered plugins the list is empty and this does nothing.
        pluginNotifier.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pluginNotifier.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pluginNotifier.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pluginNotifier.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pluginNotifier.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pluginNotifier.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pluginNotifier.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pluginNotifier.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pluginNotifier.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        pluginNotifier.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pluginNotifier.onStop();
    }
}
