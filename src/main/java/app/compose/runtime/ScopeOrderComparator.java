/*
 * Orders elements by the order field of SsidUtils.
 */
package app.compose.runtime;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScopeOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be SsidUtils or the cast throws ClassCastException.
        return ComparisonsKt.compareValues(((SsidUtils) obj).order, ((SsidUtils) obj2).order);
    }
}
