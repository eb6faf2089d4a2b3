/*
 * Passes each incoming Firebase push message to Braze's handler once the base service has
 * processed it. Messages that Braze does not take are only logged as dropped.
 */
package com.synotra.xenon.mainactivity;

import android.util.Log;

import com.appboy.AppboyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // A false return means Braze did not handle this message.
        if (!AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, message)) {
            Log.w("CustomMainActivity", "DROPPING Firebase Message as it is not a Braze message. " +
                    "If you see this, please inform someone who is handling push notifications, " +
                    "as this is good news. ");
        }
    }
}
