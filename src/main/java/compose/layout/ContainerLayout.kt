/*
 * Composable that hands every argument straight to Compose's Box, keeping the same defaults: empty
 * modifier, TopStart alignment and no minimum-constraint propagation.
 */
package compose.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContainerLayout(
    modifier: Modifier = androidx.compose.ui.Modifier,
    contentAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart,
    propagateMinConstraints: kotlin.Boolean = false,
    content: @androidx.compose.runtime.Composable() (androidx.compose.foundation.layout.BoxScope.() -> kotlin.Unit)
) {

    androidx.compose.foundation.layout.Box(modifier, contentAlignment, propagateMinConstraints, content)

}
