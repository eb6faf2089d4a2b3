// Stand-in for Play services' fitness read request (a device service that can't be had here).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> dataTypes = new ArrayList<>();
    private long startMillis, endMillis;

    public List<DataType> getDataTypes() { return dataTypes; }

    public long getStartTimeMillis() { return startMillis; }

    public long getEndTimeMillis() { return endMillis; }

    public static final class Builder {
        private final DataReadRequest request = new DataReadRequest();

        public Builder aggregate(DataSource source) { request.dataTypes.add(source.getDataType()); return this; }

        public Builder aggregate(DataType type) { request.dataTypes.add(type); return this; }

        /**
         * Ignored: reads give at most one bucket, where Play services gives one per activity
         * segment of at least minDuration.
         */
        public Builder bucketByActivitySegment(int minDuration, TimeUnit unit) { return this; }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() { return request; }
    }
}
