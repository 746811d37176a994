package app.dragdrop

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Distance from the list's edge within which a dragged item scrolls the list. */
val defaultScrollThreshold: Dp = 48.dp

/**
 * Drag-and-drop state of a lazy list. The dragged item follows the finger; when its middle
 * passes over another item of the same kind of key, onMove is called with both, and the list
 * scrolls while the item is held within scrollThresholdPx of an edge (scrollFraction of the
 * viewport per drag step).
 */
class DraggableListState(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: State<(LazyListItemInfo, LazyListItemInfo) -> Unit>,
    private val horizontal: Boolean,
    private val scrollThresholdPx: Float,
    private val scrollFraction: Float,
) {
    /** Key of the item being dragged, null when none is. */
    var draggingKey: Any? by mutableStateOf(null)
        private set

    /** How far the dragged item is drawn from the place the list lays it out. */
    var draggingOffset: Float by mutableFloatStateOf(0f)
        private set

    fun offsetOf(key: Any): Float = if (key == draggingKey) draggingOffset else 0f

    fun onDragStart(key: Any) {
        draggingKey = key
        draggingOffset = 0f
    }

    fun onDragEnd() {
        draggingKey = null
        draggingOffset = 0f
    }

    fun onDrag(delta: Float) {
        val key = draggingKey ?: return
        draggingOffset += delta
        val layout = listState.layoutInfo
        val current = layout.visibleItemsInfo.firstOrNull { it.key == key } ?: return
        val middle = current.offset + draggingOffset + current.size / 2f
        val target = layout.visibleItemsInfo.firstOrNull {
            it.key != key && it.key::class == key::class && middle >= it.offset && middle < it.offset + it.size
        }
        if (target != null) {
            // After the move the list lays the dragged item out where the target was.
            val newOffset = if (target.index > current.index) target.offset + target.size - current.size else target.offset
            draggingOffset -= (newOffset - current.offset)
            onMove.value(current, target)
            return
        }
        val start = current.offset + draggingOffset
        val end = start + current.size
        val step = (layout.viewportEndOffset - layout.viewportStartOffset) * scrollFraction
        val scroll = when {
            end > layout.viewportEndOffset - scrollThresholdPx -> step
            start < layout.viewportStartOffset + scrollThresholdPx -> -step
            else -> 0f
        }
        if (scroll != 0f) scope.launch {
            val consumed = listState.scrollBy(scroll)
            if (draggingKey == key) draggingOffset += consumed
        }
    }

    /** Dragging this element (the row's handle) drags the item of the given key. */
    fun dragModifier(key: Any): Modifier = Modifier.pointerInput(key) {
        detectDragGestures(
            onDragStart = { onDragStart(key) },
            onDragEnd = { onDragEnd() },
            onDragCancel = { onDragEnd() },
            onDrag = { change, amount ->
                change.consume()
                onDrag(if (horizontal) amount.x else amount.y)
            },
        )
    }
}
