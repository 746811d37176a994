/*
 * Primary button composable that hands its click handler, modifier, enabled flag and row content
 * straight to the Material Button, so its look comes from Material defaults.
 */
package app.nui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The primary (filled) button of the nui components. */
@Composable
fun NuiButtonPrimary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}
