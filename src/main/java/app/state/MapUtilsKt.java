/*
 * Computes a hash-map capacity sized for the iterable's element count, using 10 for
 * non-collections, and never below minCapacity.
 */
package app.state;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class MapUtilsKt {

    public static int mapCapacityAtLeast(Iterable iterable, int minCapacity) {
        return RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), minCapacity);
    }
}
