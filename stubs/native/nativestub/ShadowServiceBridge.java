// Stand-in for the native side of com.sytenia.background's ServiceBridge.kt (see NativeLibrary).
package nativestub;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.sytenia.background.ServiceBridgeKt", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowServiceBridge {
    @Implementation
    protected static void BGInitServiceBridge(Context context) {
        NativeLibrary.print("BGInitServiceBridge", context.getClass().getSimpleName());
    }
}
