// Stand-in for the native side of AwarenessProcessor (see NativeLibrary): the awareness
// controller starts whenever asked.
package nativestub;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.sytenia.background.awareness.AwarenessProcessor", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowAwarenessProcessor {
    @Implementation(methodName = "ConfigureAwarenessService$app")
    protected void configureAwarenessService(Context context) {
        NativeLibrary.print("ConfigureAwarenessService");
    }

    @Implementation(methodName = "StartAwarenessController$app")
    protected boolean startAwarenessController() {
        NativeLibrary.print("StartAwarenessController");
        return true;
    }

    @Implementation
    protected void StopAwarenessController() { NativeLibrary.print("StopAwarenessController"); }

    @Implementation
    protected void SetupAwarenessController() { NativeLibrary.print("SetupAwarenessController"); }

    @Implementation
    protected void ResetAwarenessController() { NativeLibrary.print("ResetAwarenessController"); }

    @Implementation
    protected void ClearAllGeofences() { NativeLibrary.print("ClearAllGeofences"); }

    @Implementation
    protected void DebugRefreshGeofences() { NativeLibrary.print("DebugRefreshGeofences"); }

    @Implementation
    protected void FitnessUpdateReceived() { NativeLibrary.print("FitnessUpdateReceived"); }

    @Implementation
    protected void LocationVisit(int visit) { NativeLibrary.print("LocationVisit", visit); }

    @Implementation(methodName = "GeofenceWakeup$app")
    protected void geofenceWakeup(String geofenceId, int transition, double latitude, double longitude) {
        NativeLibrary.print("GeofenceWakeup", geofenceId, transition, latitude, longitude);
    }
}
