package app.draberio;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts on dismissible, not priority; because of the swap, null values end up last.
 */
public final class ValueDescComparator<T> implements Comparator {

    // Arguments are swapped so that entries come out in descending order.
    @Override
    public final int compare(Object t, Object t2) {
        BelsaBexEntry second = (BelsaBexEntry) t2;
        return ComparisonsKt.compareValues(second.getDismissible(), ((BelsaBexEntry) t).getDismissible());
    }
}
