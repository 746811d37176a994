/*
 * Declares a list whose change operations each return a MutableList. It also offers a
 * PersistentListBuilder and a mutate call that applies a lambda to a standard Kotlin mutable list.
 */
package collections.persistent

import collections.builders.PersistentListBuilder

interface MutableList<E> : ImmutableList2<E> {
    fun add(index: Int, element: E): MutableList<E>

    fun add(element: E): MutableList<E>

    fun addAll(elements: Collection<E>): MutableList<E>

    fun builder(): PersistentListBuilder<E>

    fun mutate(mutator: (kotlin.collections.MutableList<E>) -> Unit): MutableList<E>

    fun remove(element: E): MutableList<E>

    fun removeAll(elements: Collection<E>): MutableList<E>

    fun removeAt(index: Int): MutableList<E>

    fun set(index: Int, element: E): MutableList<E>
}
