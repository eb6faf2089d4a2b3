// Stand-ins for the native side of the classes in com.sytenia.nia (see NativeLibrary). As the
// native library does, nativeAddLocationProviders adds the platform's location providers.
package nativestub;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import com.sytenia.nia.location.GnssLocationProvider;
import com.sytenia.nia.location.GpsLocationProvider;
import com.sytenia.nia.location.NetworkLocationProvider;
import com.sytenia.nia.location.NianticLocationManager;
import com.sytenia.nia.location.SatelliteInfo;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public final class ShadowNia {
    private ShadowNia() {}

    @Implements(className = "com.sytenia.nia.unity.UnityUtil", callNativeMethodsByDefault = true, isInAndroidSdk = false)
    public static class ShadowUnityUtil {
        @Implementation
        protected static void nativeInit() { NativeLibrary.print("nativeInit"); }
    }

    @Implements(className = "com.sytenia.nia.log.NLog", callNativeMethodsByDefault = true, isInAndroidSdk = false)
    public static class ShadowNLog {
        @Implementation
        protected static void nativeDispatchLogMessage(int level, String tag, String message) {
            NativeLibrary.print("nativeDispatchLogMessage", level, tag, message);
        }
    }

    @Implements(className = "com.sytenia.nia.location.NianticLocationManager", callNativeMethodsByDefault = true, isInAndroidSdk = false)
    public static class ShadowNianticLocationManager {
        @RealObject
        private NianticLocationManager manager;

        @Implementation
        protected void nativeAddLocationProviders(Context context) {
            NativeLibrary.print("nativeAddLocationProviders");
            manager.addLocationProvider(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? new GnssLocationProvider(context) : new GpsLocationProvider(context));
            manager.addLocationProvider(new NetworkLocationProvider(context));
        }

        @Implementation
        protected void nativeGpsStatusUpdate(int numSatellites, SatelliteInfo[] satellites) {
            NativeLibrary.print("nativeGpsStatusUpdate", numSatellites, satellites);
        }

        @Implementation
        protected void nativeLocationUpdate(String providerName, Location location, int status, Context context) {
            NativeLibrary.print("nativeLocationUpdate", providerName,
                    location == null ? null : location.getLatitude() + "," + location.getLongitude(), status);
        }
    }

    @Implements(className = "com.sytenia.nia.device.NianticDeviceEventProvider", callNativeMethodsByDefault = true, isInAndroidSdk = false)
    public static class ShadowNianticDeviceEventProvider {
        @Implementation
        protected void nativeOnNetworkConnectivityChanged(int connectivityType) {
            NativeLibrary.print("nativeOnNetworkConnectivityChanged", connectivityType);
        }

        @Implementation
        protected void nativeOnLowMemory() { NativeLibrary.print("nativeOnLowMemory"); }

        @Implementation
        protected void nativeOnBatteryStatus(boolean isLow) { NativeLibrary.print("nativeOnBatteryStatus", isLow); }
    }

    @Implements(className = "com.sytenia.nia.network.WebsocketController", callNativeMethodsByDefault = true, isInAndroidSdk = false)
    public static class ShadowWebsocketController {
        @Implementation
        protected void nativeOnDidOpen() { NativeLibrary.print("nativeOnDidOpen"); }

        @Implementation
        protected void nativeOnDidClose(int reason) { NativeLibrary.print("nativeOnDidClose", reason); }

        @Implementation
        protected void nativeOnDidFail(boolean recoverable) { NativeLibrary.print("nativeOnDidFail", recoverable); }

        @Implementation
        protected void nativeOnDidReceiveData(ByteBuffer buffer, int length) {
            byte[] bytes = new byte[length];
            buffer.flip();
            buffer.get(bytes);
            NativeLibrary.print("nativeOnDidReceiveData", new String(bytes, StandardCharsets.UTF_8), length);
        }
    }
}
