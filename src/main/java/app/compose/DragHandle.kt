/*
 * Draws a drag handle: a box holding a centered, decorative icon. The box's modifier is produced
 * by the drag factory from the caller's modifier plus end padding, so the factory decides how the
 * whole box reacts to drags.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ui.gesture.DraggableFactory
import app.theme.NuiTheme
import com.dordatix.dordatix.R

class DragHandle(private val dragController: DraggableFactory) {
    @Composable
    operator fun invoke(internalModifier: Modifier) {
        val modifier = dragController
            .draggable(internalModifier.padding(end = NuiTheme.spacing.contentPadding))

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.nui_ic_drag),
                contentDescription = null, // Decorative icon
                modifier = Modifier.padding(start = NuiTheme.spacing.iconPadding),
                tint = Color.Unspecified
            )
        }
    }
}
