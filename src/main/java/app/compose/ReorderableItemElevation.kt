package app.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import app.typography.Elevation
import app.theme.LocalAppColors

/**
 * mục có thể sắp xếp lại, được nâng lên khi đang kéo
 *
 * @param item phần tử kéo thả
 * @param value mục có đang được kéo hay không
 */
@Composable
fun app.compose.ReorderableItemElevation(item: Reorderable, value: Boolean) {
    // The elevation animates between 0.dp and the default elevation when dragging starts or stops.
    val elevation by animateDpAsState(
        if (value) Elevation().defaultElevation else 0.dp,
        label = "elevation"
    )
    Surface(
        color = LocalAppColors.current.surface,
        elevation = elevation
    ) {
        // This passes the enclosing receiver on as the drag scope for the handle.
        ReorderableItemContent(item, this@ReorderableItemElevation)
    }
}
