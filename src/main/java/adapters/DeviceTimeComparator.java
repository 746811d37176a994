/*
 * Orders GraphMeasures elements by their measure scale using Kotlin's compareValues, which places
 * null scales before non-null ones.
 */
package adapters;

import java.util.Comparator;

import app.graph3.GraphMeasures;

import kotlin.comparisons.ComparisonsKt;

public final class DeviceTimeComparator<T> implements Comparator {
    public DeviceTimeComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to GraphMeasures, so any other element type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((GraphMeasures) first).getMeasureScale(), ((GraphMeasures) second).getMeasureScale());
    }
}
