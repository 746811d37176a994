package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ui.gesture.ReorderableItem

/**
 * nội dung item sắp xếp lại
 *
 * @param items
 * @param scope
 * @param index
 */
@Composable
fun LazyItemScope.ReorderableItemsContent(
    items: List<Reorderable>,
    scope: zz.q_2,
    index: Int
) {
    // Throws IndexOutOfBoundsException if index is outside items.
    val item = items[index]
    // The item's id keys the reorderable entry.
    ReorderableItem(scope, item.itemId) { value ->
        ReorderableItemElevation(item, value)
    }
}
