/*
 * Multiset bridge whose default h() returns the sorted set from b().
 */
package com.dordatix.nuava.common.collect;

import java.util.Set;
import java.util.SortedSet;

interface SortedMultisetBridge<E> extends Multiset<E> {
    SortedSet<E> b();

    @Override
    default Set h() {
        return b();
    }
}
