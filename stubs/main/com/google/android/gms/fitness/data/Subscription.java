// Stand-in for Play services' fitness subscription (a device service that can't be had here).
package com.google.android.gms.fitness.data;

public class Subscription {
    private final DataType dataType;

    public Subscription(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() { return dataType; }
}
