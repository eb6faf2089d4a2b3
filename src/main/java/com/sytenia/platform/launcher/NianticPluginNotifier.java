/*
 * Fans each activity callback out to every plugin in the list it was built with, calling them in
 * list order with the same arguments. It holds no state besides that list, so the caller decides
 * when and in what order callbacks fire. If a plugin throws, the exception propagates and plugins
 * later in the list miss that callback.
 */
package com.sytenia.platform.launcher;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Helps provide a single class that represents the plugins.
 */
public class NianticPluginNotifier {

    private List<NianticPlugin> plugins;

    /**
     * The list is kept by reference, so later changes the caller makes to it change which plugins
     * are notified; a null list fails on the first callback.
     */
    public NianticPluginNotifier(List<NianticPlugin> plugins) {
        this.plugins = plugins;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (NianticPlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for (NianticPlugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        for (NianticPlugin plugin : plugins) {
            plugin.onCreate(savedInstanceState);
        }
    }

    public void onDestroy() {
        for (NianticPlugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (NianticPlugin plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public void onPause() {
        for (NianticPlugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (NianticPlugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        for (NianticPlugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (NianticPlugin plugin : plugins) {
            plugin.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
        for (NianticPlugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (NianticPlugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (NianticPlugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onStop() {
        for (NianticPlugin plugin : plugins) {
            plugin.onStop();
        }
    }
}
