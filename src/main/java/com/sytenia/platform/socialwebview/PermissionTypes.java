/*
 * Holds string names of permission kinds; the private constructor leaves INSTANCE as the only
 * object.
 */
package com.sytenia.platform.socialwebview;

public final class PermissionTypes {
    public static final String LocationWhenInUse = "LocationWhenInUse";
    public static final String Notifications = "Notifications";
    public static final PermissionTypes INSTANCE = new PermissionTypes();

    private PermissionTypes() {
    }
}
