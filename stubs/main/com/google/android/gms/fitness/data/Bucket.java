// Stand-in for Play services' fitness bucket (a device service that can't be had here).
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class Bucket {
    private final List<DataPoint> points;

    public Bucket(List<DataPoint> points) {
        this.points = points;
    }

    /** The points of this type, or null when there are none. */
    public DataSet getDataSet(DataType type) {
        List<DataPoint> ofType = new ArrayList<>();
        for (DataPoint point : points) if (point.getDataType().equals(type)) ofType.add(point);
        return ofType.isEmpty() ? null : new DataSet(ofType);
    }
}
