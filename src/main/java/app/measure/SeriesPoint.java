/*
 * One sample, a timestamp and a value; SeriesBuilder fills gaps with Float.NaN.
 */
package app.measure;

public final class SeriesPoint {
    public final Float value;
    public final Long timestamp;

    public SeriesPoint(Long timestamp, Float value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
