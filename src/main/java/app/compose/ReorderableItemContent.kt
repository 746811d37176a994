package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.item.ReorderableItemDefaults
import app.util.BoxPlaceholder

/**
 * Item cua qua trinh keo tha
 *
 * @param item phan tu keo tha
 * @param scope pham vi cua item dang keo tha
 */
@Composable
fun ReorderableItemContent(
    item: Reorderable,
    scope: zz.e_2,
) {
    // The column puts the placeholder box below the item row.
    Column {
        ReorderableItemDefaults(
            title = item.title,
            icon = painterResource(item.icon),
        ) {
            // The caller's drag scope is passed to the handle.
            DragHandle(scope)
        }
        BoxPlaceholder()
    }
}
