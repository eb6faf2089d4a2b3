// Stand-in for the native side of ConfigurationUIFactory (see NativeLibrary).
package nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.sytenia.background.configuration.ConfigurationUIFactory$Companion", callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowConfigurationUIFactory {
    @Implementation
    protected void activityResultCallback(int requestCode, int result, boolean fromDialog) {
        NativeLibrary.print("activityResultCallback", requestCode, result, fromDialog);
    }
}
