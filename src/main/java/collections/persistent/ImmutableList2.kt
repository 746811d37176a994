/*
 * Declares a read-only list and a SubList view over it. The view keeps the source and a start
 * offset, and checks bounds when built and on each get.
 */
package collections.persistent

import collections.bounds.ListBounds
import kotlin.collections.AbstractList

interface ImmutableList2<E> : List<E> {

    class SubList<E>(
        val source: ImmutableList2<E>,
        val fromIndex: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ImmutableList2<E> {

        init {
            ListBounds.checkRange(fromIndex, toIndex, source.size)
        }

        override val size = toIndex - fromIndex

        override fun get(index: Int): E {
            ListBounds.checkIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            ListBounds.checkRange(fromIndex, toIndex, size)
            // Offsets add up against the original source: a subList from 2 of a view starting at 3
            // begins at source index 5.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
