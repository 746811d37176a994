/*
 * Builds app-bar style headers on top of the Material TopAppBar. TitleBar puts a clickable icon
 * and a title into TitledCard, which wraps the title in Text and hands everything to ContentCard,
 * the only caller of TopAppBar. Each layer passes safariContentPadding down. TitledCard and
 * ContentCard also provide the ripple configuration local, keeping the inherited value when the
 * flag is true and null when it is false. Colors and elevation default from the color scheme and
 * Dimensions.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.surface

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.dordatix.dordatix.R
// r0.d2_2.a_5 is M2's LocalRippleConfiguration (nullable); Dimensions the nui Dp sizes.
import androidx.compose.material.LocalRippleConfiguration as d2_2_a_5
import app.typography.ColorSchemeKeys
import app.theme.NuiTheme as Dimensions

/**
 * Arguments reach TopAppBar by position, so header fills its title slot, footer its navigation
 * icon slot and content its actions row; contentColor defaults to the color Material pairs with
 * containerColor.
 */
@Composable
public fun ContentCard(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    content: @Composable (RowScope.() -> Unit) = {},
    containerColor: Color = ColorSchemeKeys.LocalColorScheme.current.appBarBackground,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = Dimensions.elevation.appBar,
    safariContentPadding: Boolean = false,
) {
    // The inherited local value is kept only when the flag is set; otherwise it is cleared
    CompositionLocalProvider(d2_2_a_5 provides if (safariContentPadding) d2_2_a_5.current else null) {
        TopAppBar(header, modifier, footer, content, containerColor, contentColor, elevation)
    }
}

@Composable
public fun TitledCard(
    title: String,
    modifier: Modifier = Modifier,
    leading: @Composable (() -> Unit) = {},
    actions: @Composable (RowScope.() -> Unit) = {},
    containerColor: Color = ColorSchemeKeys.LocalColorScheme.current.appBarBackground,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = Dimensions.elevation.appBar,
    safariContentPadding: Boolean = false,
) {
    // ContentCard provides the same local again with the same outcome, because with the flag set
    // it re-reads the value provided here, and without it both provide null.
    CompositionLocalProvider(d2_2_a_5 provides if (safariContentPadding) d2_2_a_5.current else null) {
        // The positional leading argument lands in ContentCard's footer, the navigation icon slot.
        ContentCard(
            modifier,
            { Text(title) },
            leading, actions, containerColor, contentColor, elevation,
            safariContentPadding = safariContentPadding
        )
    }
}

@Composable
public fun TitleBar(
    title: String,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(R.drawable.nui_ic_back),
    onBack: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
    containerColor: Color = ColorSchemeKeys.LocalColorScheme.current.appBarBackground,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = Dimensions.elevation.appBar,
    safariContentPadding: Boolean = false,
) {
    // With defaults, a bare call shows the nui_ic_back drawable, and tapping it does nothing.
    TitledCard(
        title, modifier,
        { IconButton(icon, onBack) },
        actions, containerColor, contentColor, elevation,
        safariContentPadding = safariContentPadding
    )
}

/**
 * Modifier order matters: clip comes before clickable, so the press feedback stays inside the
 * circle that RoundedCornerShape(50), meaning 50 percent corners, cuts from square bounds. Padding
 * comes after clickable, so the padded area is tappable too.
 */
@Composable
public fun IconButton(
    icon: Painter,
    onClick: () -> Unit = {}
) = Icon(
    icon,
    null,
    Modifier
        .clip(RoundedCornerShape(50))
        .clickable { onClick() }
        .padding(Dimensions.padding.iconButton)
)
