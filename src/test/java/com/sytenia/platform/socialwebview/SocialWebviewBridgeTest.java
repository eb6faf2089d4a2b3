package com.sytenia.platform.socialwebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import com.synotra.xenon.mainactivity.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Printed;
import testsupport.PrintingReceiver;

@RunWith(RobolectricTestRunner.class)
public class SocialWebviewBridgeTest {
    @Rule
    public Printed printed = new Printed();

    private static final String LOCATION = "{\"PermissionType\":\"LocationWhenInUse\"}";

    @Test
    public void copiesToTheClipboardAndAnswersPermissionRequestsThroughMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ManagedApi api = new ManagedApi();
        api.start(new PrintingReceiver(), activity);

        api.receiveMessage("OneWayRequest", "CopyToClipboard", 1, "{\"ContentToCopy\":\"friend-code-42\"}");
        api.receiveMessage("TwoWayRequest", "HasPermission", 2, LOCATION);
        printed.await("engine Response HasPermission 2 {\"PermissionStatus\":\"Denied\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("friend-code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        api.receiveMessage("TwoWayRequest", "RequestPermission", 3, LOCATION);
        ShadowActivity.PermissionsRequest request = awaitPermissionsRequest(activity);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        printed.await("engine Response RequestPermission 3 {\"PermissionStatus\":\"Granted\"}");
    }

    @Test
    public void permissionTypesAndRepeatedRequestsAreAnsweredAtOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ManagedApi api = new ManagedApi();
        api.start(new PrintingReceiver(), activity);

        api.receiveMessage("TwoWayRequest", "HasPermission", 1, "{\"PermissionType\":\"Notifications\"}");
        printed.await("engine Response HasPermission 1 {\"PermissionStatus\":\"Granted\"}");
        api.receiveMessage("TwoWayRequest", "RequestPermission", 2, "{\"PermissionType\":\"Camera\"}");
        printed.await("engine Response RequestPermission 2 {\"PermissionStatus\":\"Denied\"}");

        // A second request while the first waits on the system prompt is denied at once.
        api.receiveMessage("TwoWayRequest", "RequestPermission", 3, LOCATION);
        api.receiveMessage("TwoWayRequest", "RequestPermission", 4, LOCATION);
        printed.await("engine Response RequestPermission 4 {\"PermissionStatus\":\"Denied\"}");
        ShadowActivity.PermissionsRequest request = awaitPermissionsRequest(activity);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        printed.await("engine Response RequestPermission 3 {\"PermissionStatus\":\"Denied\"}");

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        api.receiveMessage("TwoWayRequest", "RequestPermission", 5, LOCATION);
        printed.await("engine Response RequestPermission 5 {\"PermissionStatus\":\"Granted\"}");
    }

    private ShadowActivity.PermissionsRequest awaitPermissionsRequest(MainActivity activity) {
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(activity).getLastRequestedPermission() == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        return shadowOf(activity).getLastRequestedPermission();
    }
}
