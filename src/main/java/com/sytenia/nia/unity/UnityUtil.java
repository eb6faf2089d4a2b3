/*
 * Loads the SyteNiaPlugin native library on class load; init forwards to nativeInit.
 */
package com.sytenia.nia.unity;

public class UnityUtil {
    static {
        System.loadLibrary("SyteNiaPlugin");
    }

    private UnityUtil() {}

    public static void init() {
        nativeInit();
    }

    private static native void nativeInit();
}
