/*
 * Draws one row of a drag-to-reorder list from a DraggableListState. The row whose itemId equals
 * the state's draggingKey is lifted and drawn above its neighbours. Every row is moved vertically
 * by the offset the state reports for its item. Only the trailing handle icon carries the state's
 * drag modifier.
 */
package app.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dragdrop.DraggableListState
import app.theme.NuiTheme
import com.dordatix.dordatix.R

/** One row of the reorder list: icon, title and the drag handle; raised while it is dragged. */
@Composable
fun ReorderableListItem(state: DraggableListState, item: ReorderableItemData) {
    val dragging = state.draggingKey == item.itemId
    // Animating between 0 and 4 dp makes the lift ease in and out when a drag starts or ends,
    // rather than jump.
    val elevation by animateDpAsState(if (dragging) 4.dp else 0.dp, label = "elevation")
    // zIndex 1 keeps the dragged row drawn over the rows it passes. The offset is applied in the
    // graphics layer, so moving a row does not change the list's layout.
    Surface(
        elevation = elevation,
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(if (dragging) 1f else 0f)
            .graphicsLayer { translationY = state.offsetOf(item.itemId) },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(NuiTheme.spacing.contentPadding),
        ) {
            // The item icon and the handle both use Color.Unspecified, so their drawables keep
            // their own colours.
            Icon(painterResource(item.icon), contentDescription = null, tint = Color.Unspecified)
            Text(
                item.title,
                modifier = Modifier.weight(1f).padding(horizontal = NuiTheme.spacing.contentPadding),
            )
            // The whole row stays clickable as before; a drag can begin only from this handle.
            Icon(
                painterResource(R.drawable.nui_ic_drag),
                contentDescription = null,
                modifier = state.dragModifier(item.itemId).clipToBounds(),
                tint = Color.Unspecified,
            )
        }
    }
}
