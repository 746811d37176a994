/*
 * Holds a scroll offset and a maximum as float state and applies scroll deltas to them through a
 * wrapped ScrollableState, to which the overridden members forward. Each applied offset is
 * reported to listeners through onScroll, and any part of a delta that the range clamps away is
 * passed to their onScale.
 */
package app.scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import app.forecast.FloatStateFactory
import pelvodor.GestureListener

class ScrollPositionState : ScrollableState {
    private val scrollOffset = FloatStateFactory.createFloatState(0f)

    private val maxScroll = FloatStateFactory.createFloatState(0f)

    val maxScrollFloat get() = maxScroll.floatValue
    val scrollOffsetFloat get() = scrollOffset.floatValue

    private val scrollListeners = LinkedHashSet<GestureListener>()

    var isDragging = false

    private val scrollableState = ScrollableState { delta ->
        val targetOffset = scrollOffset.floatValue + delta
        val max = maxScroll.floatValue
        // The allowed range depends on the sign of the maximum scroll
        val newOffset = targetOffset.coerceIn(if (max > 0f) 0f..max else max..0f)
        val offsetDelta = newOffset - scrollOffset.floatValue
        updateOffset(scrollOffset.floatValue + offsetDelta)
        // Example: offset 90, maximum 100, delta 30 gives target 120, clamped to 100; the offset
        // moves by 10, the leftover 20 goes to onScale, and 10 is returned as consumed.
        val unconsumedDelta = delta - offsetDelta
        if (unconsumedDelta != 0f) {
            val listeners = scrollListeners
            listeners.forEach {
                it.onScale(unconsumedDelta)
            }
        }
        // When nothing was clamped, offsetDelta equals delta, so both branches return the same
        // amount.
        if (targetOffset != newOffset) offsetDelta else delta
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    /**
     * Listeners get onScroll even when the new offset equals the old one, as happens when a delta
     * is fully clamped at an edge.
     */
    fun updateOffset(newOffset: Float) {
        val oldValue = scrollOffset.floatValue
        scrollOffset.floatValue = newOffset
        val listeners = scrollListeners
        listeners.forEach {
            it.onScroll(oldValue, newOffset)
        }
    }
}
