// Stand-in for Play services' fitness history (a device service that can't be had here): a read
// answers one bucket with the stored points of each asked-for type that lie in its time range.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private static final List<DataPoint> history = new ArrayList<>();

    /** A point that the device recorded. */
    public static void store(DataPoint point) {
        synchronized (history) {
            history.add(point);
        }
    }

    /**
     * Returns raw points in one bucket; the real client aggregates them per requested bucket.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataPoint> found = new ArrayList<>();
        synchronized (history) {
            for (DataPoint point : history) {
                if (request.getDataTypes().contains(point.getDataType())
                        && point.getStartTime(TimeUnit.MILLISECONDS) >= request.getStartTimeMillis()
                        && point.getEndTime(TimeUnit.MILLISECONDS) <= request.getEndTimeMillis()) {
                    found.add(point);
                }
            }
        }
        List<Bucket> buckets = new ArrayList<>();
        if (!found.isEmpty()) buckets.add(new Bucket(found));
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
