// Stand-in for Play services' fitness recording (a device service that can't be had here).
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class RecordingClient {
    /**
     * One static list: every client, whatever its account, shares these subscriptions.
     */
    private static final List<Subscription> subscriptions = new ArrayList<>();

    public Task<List<Subscription>> listSubscriptions() {
        synchronized (subscriptions) {
            return Tasks.forResult(new ArrayList<>(subscriptions));
        }
    }

    public Task<Void> subscribe(DataType dataType) {
        synchronized (subscriptions) {
            subscriptions.add(new Subscription(dataType));
        }
        return Tasks.forResult(null);
    }
}
