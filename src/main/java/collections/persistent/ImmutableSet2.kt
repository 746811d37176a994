/*
 * A set whose add takes a Tracking.Entry, and whose add and remove both return a
 * PersistentSetImpl.
 */
package collections.persistent

import app.compose.runtime.Tracking
import collections.sets.PersistentSetImpl

interface ImmutableSet2<E> : ImmutableSet<E> {

    fun add(entry: Tracking.Entry): PersistentSetImpl<E>

    fun remove(element: E): PersistentSetImpl<E>
}
