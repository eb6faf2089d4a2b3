// Stand-in for Braze's push handling (a marketing service that can't be had here): a message
// whose data carries "braze" is taken as Braze's and logged.
package com.appboy;

import android.content.Context;
import android.util.Log;
import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService {
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage message) {
        if (!message.getData().containsKey("braze")) return false;
        Log.i("AppboyStandIn", "push " + message.getData());
        return true;
    }
}
