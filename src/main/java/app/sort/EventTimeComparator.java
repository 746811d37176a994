/*
 * The cast to ValueAtTime throws ClassCastException for other element types. Two null values
 * compare as equal, and values with the same timestamp also compare as 0.
 */
package app.sort;

import java.util.Comparator;

import app.graph3.ValueAtTime;

import kotlin.comparisons.ComparisonsKt;

/** Orders values by event time; null values come first. */
public final class EventTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ValueAtTime firstValue = (ValueAtTime) first;
        // A null value becomes a null Long, which compareValues orders before any timestamp.
        Long firstTime = firstValue != null ? Long.valueOf(firstValue.timestamp) : null;
        ValueAtTime secondValue = (ValueAtTime) second;
        Long secondTime = null;
        if (secondValue != null) {
            secondTime = Long.valueOf(secondValue.timestamp);
        }
        return ComparisonsKt.compareValues(firstTime, secondTime);
    }
}
