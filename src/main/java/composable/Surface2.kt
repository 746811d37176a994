/*
 * Compose panel that passes its modifier, colour, alpha and elevation to
 * NativeNetworkCallback.draw; the colour defaults to the scheme's panelColor.
 */
package composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.typography.ColorSchemeKeys
import widget.NativeNetworkCallback

@Composable
fun Panel(
    modifier: Modifier = Modifier,
    color: Long = ColorSchemeKeys.LocalColorScheme.current.panelColor,
    alpha: Float = 1f,
    elevation: Float = 0f
) {
    NativeNetworkCallback.draw(modifier, color, alpha, elevation)
}
