package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of the nui components: the default padding and the half padding (Dimensions.Padding). */
class NuiSpacing(
    val contentPadding: Dp = 16.dp,
    val iconPadding: Dp = 8.dp,
)

/** The nui theme values that the Compose lists read. */
object NuiTheme {
    val spacing: NuiSpacing = NuiSpacing()
}
