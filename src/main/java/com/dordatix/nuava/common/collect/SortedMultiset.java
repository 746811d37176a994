/*
 * Sorted multiset contract whose b() and h() defaults both return the NavigableSet from a().
 */
package com.dordatix.nuava.common.collect;

import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public interface SortedMultiset<E> extends SortedIterable<E>, SortedMultisetBridge<E> {
    @Override
    default SortedSet b() {
        return a();
    }

    @Override
    default Set h() {
        return a();
    }

    NavigableSet<E> a();
}
