/*
 * Reports whether an iterable is known to be sorted by a given comparator. It reads the comparator
 * that a SortedSet or SortedIterable carries and compares the two with equals.
 */
package com.dordatix.nuava.common.collect;

import com.dordatix.nuava.common.base.Preconditions;

import java.util.Comparator;
import java.util.SortedSet;

final class SortedIterables {
    public static boolean a(Comparator<?> comparator, Iterable<?> elements) {
        // A null comparator or null elements fail here, before any type check.
        Preconditions.checkNotNull(comparator);
        Preconditions.checkNotNull(elements);
        Comparator<?> comparator2;
        if (elements instanceof SortedSet) {
            comparator2 = ((SortedSet) elements).comparator();
            // A SortedSet with a null comparator is compared against the value of Ordering.b()
            // instead.
            if (comparator2 == null) {
                comparator2 = Ordering.b();
            }
        } else if (elements instanceof SortedIterable) {
            comparator2 = ((SortedIterable) elements).comparator();
        } else {
            // Other iterables carry no comparator, so their order is unknown and the answer is
            // false.
            return false;
        }
        return comparator.equals(comparator2);
    }
}
