package app.draberio;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders entries by priority ascending; compareValues places null priorities before non-null ones.
 */
public final class ValueAscComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        // Both arguments must be BelsaBexEntry, otherwise the cast throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((BelsaBexEntry) t).getPriority(), ((BelsaBexEntry) t2).getPriority());
    }
}
