// Stand-in for the native side of com.sytenia.background's ServiceBridge.kt (see NativeLibrary):
// the service controller starts, and processed fitness samples are answered through
// fitnessUpdateCallback as transmitted.
package nativestub;

import android.content.Context;
import com.sytenia.background.ServiceBridgeKt;
import com.sytenia.background.fitness.AndroidFitnessSample;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "com.sytenia.background.ServiceBridgeKt", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowServiceBridge {
    private static final int TRANSMITTED_SAMPLES = 0;

    @Implementation
    protected static void BGInitServiceBridge(Context context) {
        NativeLibrary.print("BGInitServiceBridge", context.getClass().getSimpleName());
    }

    @Implementation
    protected static boolean BGInitServiceController(Context context, boolean shutdownAfterSettingsDownload) {
        NativeLibrary.print("BGInitServiceController", shutdownAfterSettingsDownload);
        return true;
    }

    @Implementation
    protected static void BGProcessFitnessSamples(AndroidFitnessSample[] samples) {
        StringBuilder values = new StringBuilder();
        for (AndroidFitnessSample sample : samples) {
            values.append(values.length() == 0 ? "" : " ").append(sample.getSampleType()).append(':').append(sample.getValue());
        }
        NativeLibrary.print("BGProcessFitnessSamples", values);
        ReflectionHelpers.callStaticMethod(ServiceBridgeKt.class, "fitnessUpdateCallback",
                ClassParameter.from(int.class, TRANSMITTED_SAMPLES));
    }

    @Implementation
    protected static void BGRecordEvent(String context, String type, int service) {
        NativeLibrary.print("BGRecordEvent", context, type, service);
    }

    @Implementation
    protected static void BGStopServiceController() {
        NativeLibrary.print("BGStopServiceController");
    }
}
