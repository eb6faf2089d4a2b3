// Stand-in for the native side of ActivityMonitor (see NativeLibrary).
package nativestub;

import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.sytenia.background.awareness.ActivityMonitor", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowActivityMonitor {
    @Implementation
    protected void updateActivities(long handle, int[] activityTypes, int[] confidence) {
        NativeLibrary.print("updateActivities", handle, Arrays.toString(activityTypes), Arrays.toString(confidence));
    }
}
