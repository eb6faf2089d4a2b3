/*
 * Robolectric tests of MainActivity: its launch, its launch with no manifest meta-data, its Play
 * services dialog flag, and deep links arriving through onCreate and onNewIntent. The app's
 * printed output is read through the Printed rule: text() for what has been printed so far,
 * await() for lines that may come later.
 */
package com.synotra.xenon.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import com.unity3d.player.UnityPlayer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Printed;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Printed printed = new Printed();

    @Test
    public void launchResumesTheGameAndStartsTheBackgroundBridge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(activity, UnityPlayer.currentActivity);
        // Neither lock-screen flag is set on the launched window.
        assertEquals(0, activity.getWindow().getAttributes().flags
                & (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD));
        assertTrue(activity.getSharedPreferences("persistent.com.appboy.storage.sdk_enabled_cache", Context.MODE_PRIVATE)
                .getBoolean("appboy_sdk_disabled", false));
        // await is used, so the bridge line may come after setup returns.
        printed.await("native BGInitServiceBridge(MainActivity)");
    }

    @Test
    public void aManifestWithoutMetaDataLoadsNoPluginsAndStillLaunches() {
        Context app = RuntimeEnvironment.getApplication();
        // Meta-data is removed from the package info before the launch, so the activity starts
        // with none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void playServicesDialogFlagIsClearedByItsResultOrByACancel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int code = activity.checkGooglePlayServices();
        assertEquals(1, code);

        activity.showGooglePlayerServicesDialog(code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(activity.getGoogleDialogIsShowing());
        // A result for request code 5 leaves the flag set; only request code 1 clears it.
        activity.onActivityResult(5, 0, null);
        assertTrue(activity.getGoogleDialogIsShowing());
        activity.onActivityResult(1, 0, null);
        assertFalse(activity.getGoogleDialogIsShowing());

        activity.showGooglePlayerServicesDialog(code);
        ShadowDialog.getLatestDialog().cancel();
        // The cancel's handling is idled through on the main looper before the flag is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.getGoogleDialogIsShowing());
    }

    @Test
    public void deepLinksReachTheEngineOnCreateAndOnNewIntent() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("hpwu://deeplink/shop"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        assertTrue(printed.text().contains("UnitySendMessage Bootstrap.OnDeeplink: hpwu://deeplink/shop"));

        // The expected message shows the target extra with its colon and dot dropped; the count
        // and empty extras add nothing visible to it.
        Intent main = new Intent(Intent.ACTION_MAIN)
                .putExtra("target", "event:12.5")
                .putExtra("count", 0)
                .putExtra("empty", ":.");
        controller.newIntent(main);
        assertTrue(printed.text().contains("UnitySendMessage Bootstrap.OnDeeplink: hpwu://deeplink/event125/\n"));

        controller.newIntent(new Intent(Intent.ACTION_MAIN).putExtra("count", "0"));
        // Counts occurrences, since two of them split the text into three parts; the intent whose
        // count extra is text sends no third message.
        assertEquals(2, printed.text().split("OnDeeplink").length - 1);
    }
}
