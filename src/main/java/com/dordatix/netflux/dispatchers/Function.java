/*
 * Single-method mapping used by CollectionsTransform to convert each element.
 */
package com.dordatix.netflux.dispatchers;

interface Function<F, T> {
    T apply(F from);
}
