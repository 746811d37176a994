/*
 * Mutable holder of two values, used for old/new pairs and transaction entries.
 */
package com.dordatix.netflux.notifiers;

class Pair<V, W> {
    V first;
    W second;

    Pair(V first, W second) {
        this.first = first;
        this.second = second;
    }
}
