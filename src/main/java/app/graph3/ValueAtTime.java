/*
 * Serializable sample that pairs a float value with the time it was taken.
 */
package app.graph3;

import java.io.Serializable;

public final class ValueAtTime implements Serializable {
    public float value;
    public long timestamp;

    /**
     * Takes the timestamp first and the value second, the reverse of the field order.
     */
    public ValueAtTime(long paramLong, float paramFloat) {
        value = paramFloat;
        timestamp = paramLong;
    }

    /** Kotlin destructures a point as (timestamp, value). */
    public long component1() { return timestamp; }

    public float component2() { return value; }
}
