package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Spacing of the nui components: the default padding and the half padding (Dimensions.Padding). */
class NuiSpacing(
    val contentPadding: Dp = 16.dp,
    val iconPadding: Dp = 8.dp,
    val itemPadding: Dp = 8.dp,
)

/**
 * Paddings of the Compose screens (forecast rows, title bar buttons), the literals of
 * app.typography.Dimensions.Padding as Dp: default 16, three quarters 12, half 8, quarter 4.
 */
class NuiPadding(
    val defaultPadding: Dp = 16.dp,
    val defaultThreeQuartersPadding: Dp = 12.dp,
    val horizontal: Dp = 16.dp,
    val item: Dp = 8.dp,
    val label: Dp = 4.dp,
    val iconButton: Dp = 8.dp,
    val padding: Dp = 16.dp,
    val progressIndicator: Dp = 32.dp,
    /** The permission screens' step rows (Dimensions.Padding half 8) and description (one and a half 24). */
    val smallPadding: Dp = 8.dp,
    val largePadding: Dp = 24.dp,
)

/** Text metrics of the permission screens: the line height of body text (16 sp body style). */
class NuiTextSize(
    val bodyLineHeight: TextUnit = 22.sp,
)

/** Icon edges (Dimensions.IconSize): a label icon 16, an hourly weather icon 24. */
class NuiIconSize(
    val label: Dp = 16.dp,
    val hourly: Dp = 24.dp,
)

/** Elevations (Dimensions.Elevation): the title bar's is the default 4. */
class NuiElevation(
    val appBar: Dp = 4.dp,
)

/** Corner radius of the tab row and its tabs (Dimensions.Radius default 8). */
class NuiShapes(
    val cornerRadius: Dp = 8.dp,
)

/**
 * The nui theme values that the Compose screens read. The forecast screen reads them as
 * Dimensions.padding / .icon / .instance, the tabs as Dimens.spacing / .shapes, the title bar as
 * Dimensions.elevation (app.typography.Dimensions is the Java float version of the same sizes).
 */
object NuiTheme {
    val spacing: NuiSpacing = NuiSpacing()
    val padding: NuiPadding = NuiPadding()
    val icon: NuiIconSize = NuiIconSize()
    val instance: NuiPadding = padding
    val elevation: NuiElevation = NuiElevation()
    val shapes: NuiShapes = NuiShapes()
    val text: NuiTextSize = NuiTextSize()
}
