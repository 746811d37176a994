/*
 * Wraps an ArrayDeque of BackstackEntry, exposing its size and iterating the entries in deque
 * order.
 */
package ui.navigation

import java.util.ArrayDeque

class Backstack : Iterable<BackstackEntry> {
    @JvmField
    val backstack = ArrayDeque<BackstackEntry>()

    fun size(): Int {
        return backstack.size
    }

    override fun iterator(): Iterator<BackstackEntry> {
        return backstack.iterator()
    }
}
