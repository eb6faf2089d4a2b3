// Stand-in for Play services' fitness DataSource (a device service that can't be had here): a
// value naming a data type, a raw or derived source, an app and a stream.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private DataType dataType;
    private int type = -1;
    private String appPackageName = "";
    private String streamName = "";

    public DataType getDataType() { return dataType; }

    public int getType() { return type; }

    public String getAppPackageName() { return appPackageName; }

    public String getStreamName() { return streamName; }

    /** The source that an intent carries: a stand-in source is never put into one, so none. */
    public static DataSource extract(android.content.Intent intent) {
        return null;
    }

    @Override
    public String toString() {
        return "DataSource{" + (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType + ":"
                + appPackageName + ":" + streamName + "}";
    }

    public static final class Builder {
        private final DataSource source = new DataSource();

        public Builder setDataType(DataType dataType) { source.dataType = dataType; return this; }

        public Builder setType(int type) { source.type = type; return this; }

        public Builder setAppPackageName(String name) { source.appPackageName = name; return this; }

        public Builder setStreamName(String name) { source.streamName = name; return this; }

        /** The data type and the source's type must be set. */
        public DataSource build() {
            if (source.dataType == null || source.type < 0) throw new IllegalStateException("Must set data type and source type");
            return source;
        }
    }
}
