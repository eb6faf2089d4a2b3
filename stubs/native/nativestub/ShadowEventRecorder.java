// Stand-in for the native side of EventRecorder (see NativeLibrary).
package nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.sytenia.background.debug.EventRecorder", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowEventRecorder {
    @Implementation
    protected void storeUpdated(long handle) { NativeLibrary.print("storeUpdated", handle); }
}
