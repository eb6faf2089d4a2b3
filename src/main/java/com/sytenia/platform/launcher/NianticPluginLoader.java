/*
 * Builds the activity's plugin list from the application's manifest meta-data. getListeners stores
 * the context, reads the meta-data, and passes it to getListenersClassName, which picks out the
 * class names, and then to getListenerClassesFrom, which creates each class by reflection and
 * initializes it with the stored context. The context is assigned first because plugins are
 * initialized with it while the list is built. An unknown package name is only logged and gives an
 * empty list, while a badly configured class stops loading with an exception.
 */
package com.sytenia.platform.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NianticPluginLoader {

    private Context context;
    private static final String ACTIVITY_LISTENER_PREFIX =
            "com.sytenia.platform.launcher.";

    private List<NianticPlugin> getListenerClassesFrom(List<String> listenerClasses) {
        Log.d(NianticPluginLoader.class.getSimpleName(), "Found " + listenerClasses.size() + " niantic plugin listeners");

        List<NianticPlugin> listeners = new ArrayList<>();
        for (String className : listenerClasses) {
            try {
                Class listenerClass = Class.forName(className);
                // A class that exists but does not extend NianticPlugin is only logged and
                // skipped, so it never receives callbacks.
                if (NianticPlugin.class.isAssignableFrom(listenerClass)) {
                    NianticPlugin nianticPlugin = (NianticPlugin)listenerClass.newInstance();
                    nianticPlugin.initialize(context);
                    listeners.add(nianticPlugin);
                    Log.d(getClass().getSimpleName(), "Added niantic plugin listener: " + listenerClass.getSimpleName());
                } else {
                    Log.w(getClass().getSimpleName(),
                            "Expected class '" + listenerClass.getSimpleName() +
                                    "' to inherit from NianticPlugin.  Skipping plugin.");
                }
            } catch (Exception e) {
                // Any failure here, such as an unknown class, no public no-argument constructor,
                // or an exception from initialize, aborts loading of every plugin rather than
                // skipping just this one.
                throw new RuntimeException("Class " + className + " is incorrectly configured." + e);
            }
        }
        return listeners;
    }

    private List<String> getListenersClassName(Bundle metaData) {
        List<String> listenerClassNames = new ArrayList<>();
        // A manifest without meta-data leaves metaData null: no plugins.
        if (metaData == null) {
            return listenerClassNames;
        }
        for (String key : metaData.keySet()) {
            Object value = metaData.get(key);
            // Both tests must pass: a key com.sytenia.platform.launcher.Foo with the String value
            // a.b.MyPlugin is taken, while the same key with an integer value, or a String under
            // another key, is ignored; the key only marks the entry, and the value names the
            // class.
            if (value instanceof String && key.startsWith(ACTIVITY_LISTENER_PREFIX)) {
                listenerClassNames.add((String) value);
            }

        }
        return listenerClassNames;
    }

    /**
     * Obtain the list of NianticPlugins that you have registered in your
     * AppliationManifest.xml
     */
    public List<NianticPlugin> getListeners(Context target) {
        context = target;
        List<NianticPlugin> listeners = new ArrayList<>();

        try {
            ApplicationInfo applicationInfo = target.getPackageManager().getApplicationInfo(
                target.getPackageName(), PackageManager.GET_META_DATA);

            // metaData is null when the manifest has no meta-data.
            List<String> listenerClasses = getListenersClassName(applicationInfo.metaData);
            listeners.addAll(getListenerClassesFrom(listenerClasses));
        }
        catch (PackageManager.NameNotFoundException e) {
            android.util.Log.e(NianticPluginLoader.class.getSimpleName(), e.getMessage());
        }
        return listeners;
    }
}
