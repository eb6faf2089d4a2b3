package com.synotra.xenon.mainactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.appboy.unity.AppboyUnityActivityWrapper;
import com.sytenia.platform.launcher.NianticUnityPlayerActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sytenia.background.ClientKt;
import com.sytenia.platform.socialwebview.PermissionRequestManager;
import com.unity3d.player.UnityPlayer;

import java.util.Set;

public class MainActivity extends NianticUnityPlayerActivity {
    public static final String TAG = "CustomMainActivity";

    // Prefix of deeplinks built from intent extras
    protected static final String baseHpwuString = "hpwu://deeplink/";
    protected static final String deeplinkReceiverObject = "Bootstrap";
    protected static final String deeplinkReceiverMethod = "OnDeeplink";

    // Keep track of whether the google play services dialog is showing or not
    private boolean mGoogleDialogIsShowing = false;

    // Google play services dialog request code
    protected static final int googlePlayServicesDialogRequestCode = 1;
    private AppboyUnityActivityWrapper mAppboyUnityActivityWrapper;

    // Go to our app's settings
    private void goToAppSettings() {
        try {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            i.setData(uri);
            startActivity(i);
        }
        catch(Exception e) {
            Log.i(TAG, "Exception thrown when opening App settings " + e.getMessage());
        }
    }

    // Finish the activity and kill the process to quit the app
    private void killApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    public int checkGooglePlayServices() {
        // 1. Check the result code.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        if(googleAPI != null) {
            return googleAPI.isGooglePlayServicesAvailable(this);
        }
        // -1 signals that no GoogleApiAvailability instance was available, distinct from the
        // library's result codes.
        return -1;
    }

    public void createAppboyActivity() {
        // Mark the SDK as disabled in its enablement cache, then create the unity activity wrapper
        // so its lifecycle methods can be called from here
        UnityPlayer.currentActivity.getSharedPreferences("persistent.com.appboy.storage.sdk_enabled_cache", MODE_PRIVATE).edit().putBoolean("appboy_sdk_disabled", true).apply();
        mAppboyUnityActivityWrapper = new AppboyUnityActivityWrapper();
        mAppboyUnityActivityWrapper.onCreateCalled(this);
    }

    // true if google play services are showing.
    public boolean getGoogleDialogIsShowing() {
        return mGoogleDialogIsShowing;
    }

      @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1. Check the request code. if this corresponds to a google play request code then
        //    set a flag that the dialog is no longer showing.
        if(requestCode == googlePlayServicesDialogRequestCode) {
            // Any result for this request code clears the flag, whatever the result code.
            mGoogleDialogIsShowing = false;
        }

        // Forward the result to the background client
        ClientKt.handleActivityResult(requestCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0. if there's any extra's associated with a push notification then we possibly want to get these..
        Intent intent = getIntent();

        // Changes only the stored intent object; it does not relaunch or clear the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.getExtras();

        // 1. Don't show over the lock screen or dismiss the keyguard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // 2. Create the AppBoy stuff.
        createAppboyActivity();

        // Runs after the wrapper exists; onNewIntent follows the same order for intents arriving
        // later.
        onDeeplink(intent);
    }

    protected void onDeeplink(Intent intent)
    {
        // 1. Deeplink from an external entity (e.g. a link in a text message) which
        //    opens the game with a data uri
        if(Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            String data = intent.getDataString();
            if(data != null) {
                UnityPlayer.UnitySendMessage(deeplinkReceiverObject, deeplinkReceiverMethod, data);
            }
        }
        // 2. Deeplink built from the extras of a launch intent (e.g. from a push notification)
        if(Intent.ACTION_MAIN.equals(intent.getAction()))
        {
            Bundle extras = intent.getExtras();
            if(extras != null && !extras.isEmpty())
            {
                String deeplink = baseHpwuString;

                Set<String> keys = extras.keySet();

                for (String key: keys) {
                    if(extras.get(key) != null)
                    {
                        String data = extras.get(key).toString();

                        if(data != null && !data.isEmpty()) {

                            // replace ':' with nothing
                            data = data.replace(":", "");
                            // and also replace '.'
                            data = data.replace(".", "");

                            // Values that become empty after stripping, and the value "0", are
                            // skipped.
                            if(!data.isEmpty() && !"0".equals(data)) {
                                deeplink = deeplink + data + "/";
                            }
                        }
                    }
                }

                // Compared by reference: deeplink is the same object only when no segment was
                // appended, so the message is sent only when at least one segment was added.
                if(deeplink != null && deeplink != baseHpwuString) {
                    UnityPlayer.UnitySendMessage(deeplinkReceiverObject, deeplinkReceiverMethod, deeplink);
                }
            }
        }
    }
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        // Let the Appboy wrapper handle the new intent
        if (mAppboyUnityActivityWrapper != null) {
            mAppboyUnityActivityWrapper.onNewIntentCalled(intent, this);
        }

        onDeeplink(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(mAppboyUnityActivityWrapper != null)
        {
            mAppboyUnityActivityWrapper.onPauseCalled(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded to both handlers with the request code; the permission
        // names are not passed on.
        ClientKt.handleActivityResult(requestCode, null);
        // Both receivers get every result, so each must ignore request codes it did not issue.
        PermissionRequestManager.handleRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forward to the Appboy wrapper
        if(mAppboyUnityActivityWrapper != null)
        {
            mAppboyUnityActivityWrapper.onResumeCalled(this);
        }

        // Start the background service client
        ClientKt.initializeBackgroundService(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        startAppboyActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(mAppboyUnityActivityWrapper != null)
        {
            mAppboyUnityActivityWrapper.onStopCalled(this);
        }
    }

    // 1. Show the Google Play Services on-screen dialog
    // codeRequested: the error code returned by checkGooglePlayServices.
    //               googlePlayServicesDialogRequestCode is passed back to onActivityResult.
    public void showGooglePlayerServicesDialog(int codeRequested) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        if(googleAPI != null) {
            googleAPI.getErrorDialog(this, codeRequested, googlePlayServicesDialogRequestCode, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // the dialog was dismissed
                    mGoogleDialogIsShowing = false;
                }
            }).show();

            // update the flag to indicate that the dialog is now showing.
            mGoogleDialogIsShowing = true;
        }
    }

    public void startAppboyActivity() {
        if(mAppboyUnityActivityWrapper != null)
        {
            mAppboyUnityActivityWrapper.onStartCalled(this);
        }
    }
}
