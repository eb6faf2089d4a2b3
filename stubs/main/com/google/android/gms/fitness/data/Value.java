// Stand-in for Play services' fitness value (a device service that can't be had here).
package com.google.android.gms.fitness.data;

public final class Value {
    private final double value;

    Value(double value) {
        this.value = value;
    }

    public float asFloat() { return (float) value; }

    /**
     * Truncates any value; real Value rejects a non-int format.
     */
    public int asInt() { return (int) value; }
}
