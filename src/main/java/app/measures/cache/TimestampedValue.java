/*
 * Contract for a float value paired with a long timestamp.
 */
package app.measures.cache;

public interface TimestampedValue {
    long getTimestamp();

    float getValue();
}
