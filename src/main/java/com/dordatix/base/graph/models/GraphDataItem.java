package com.dordatix.base.graph.models;

/**
 * One point of a measure series: its time in seconds and its value, null where the station sent
 * no value for that time.
 */
public class GraphDataItem {
    public final long timestamp;
    public final Float value;

    public GraphDataItem(long timestamp, Float value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public String toString() {
        return "GraphDataItem{timestamp=" + timestamp + ", value=" + value + "}";
    }
}
