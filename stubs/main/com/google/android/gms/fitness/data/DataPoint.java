// Stand-in for Play services' fitness data point (a device service that can't be had here): one
// value of one field over a time interval, from a source.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final Field field;
    private final double value;
    private final long startMillis, endMillis;

    public DataPoint(DataSource source, Field field, double value, long startMillis, long endMillis) {
        this.source = source;
        this.field = field;
        this.value = value;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public DataType getDataType() { return source.getDataType(); }

    public DataSource getDataSource() { return source; }

    public DataSource getOriginalDataSource() { return source; }

    public Value getValue(Field asked) { return new Value(asked == field ? value : 0); }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }
}
