// Stand-in for Play services' fitness (a device service that can't be had here): the history
// holds the data points that HistoryClient.store put into it; the recording client keeps its
// subscriptions.
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    /**
     * Account ignored; all clients share static data.
     */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }
}
