/*
 * Applies app theme defaults to a button composable and then forwards every argument. The shape
 * comes from LocalAppShapes, the content colors from LocalAppColors, the padding from
 * AppButtonDefaults and the minimum size from Dimensions.button.minSize.
 */
package app.ui.button

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import e0.r_2
import app.typography.Dimensions
import app.typography.LocalAppColors
import app.typography.LocalAppShapes
import app.events.m_2
import app.events.n_2
import layout.f1_2
import layout.p1_2
import o1.a1_2
import o1.n2_2
import r0.w_2
import r0.x_2
import r0.y_2
import r0.z_2

/**
 * The defaults read the theme locals at each call site, so they follow the surrounding theme. The
 * interactionSource default is remembered, so it persists across recompositions.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: m_2 = remember { n_2() },
    elevation: y_2? = null,
    shape: n2_2 = LocalAppShapes.current.button,
    border: r_2? = null,
    colors: w_2 = x_2.c(
        a1_2.h,
        LocalAppColors.current.contentPrimary,
        LocalAppColors.current.contentDisabled
    ),
    contentPadding: f1_2 = AppButtonDefaults.contentPadding,
    content: @Composable p1_2.() -> Unit,
) {
    // The arguments are passed by position, so reordering them would silently swap values between
    // parameters. The caller's modifier is passed to f_2.b together with
    // Dimensions.button.minSize.
    z_2.b(
        onClick,
        f_2.b(modifier, Dimensions.button.minSize, 1),
        enabled,
        interactionSource,
        elevation,
        shape,
        border,
        colors,
        contentPadding,
        content
    )
}
