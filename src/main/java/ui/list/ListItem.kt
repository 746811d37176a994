/*
 * Builds one list row as a horizontal Row: an optional leading image, a weighted text column and a
 * caller-supplied value slot at the end. The column stacks, top to bottom, a line with icon, title
 * and trailing text, an optional clickable chip, an overline and an action button; each element
 * appears only when its argument is non-null. Every element reads the same `enabled` flag, which
 * both fades it and, for the chip and the button, turns off clicks.
 */
package ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.typography.Dimensions
import app.typography.LocalNuiColors
import app.typography.LocalNuiShapes
import app.typography.LocalNuiTypography

/**
 * List row with an optional leading image, a text column with an optional
 * clickable chip, and a trailing [valueContent] slot. Disabled content is
 * drawn at 30% alpha.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    title: String? = null,
    leadingIcon: Painter? = null,
    leadingImage: Painter? = null,
    overline: String? = null,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
    caption: String? = null,
    trailingIcon: Painter? = null,
    onTrailingClick: () -> Unit = {},
    trailingText: String? = null,
    enabled: Boolean = true,
    valueContent: @Composable (Modifier) -> Unit,
) {
    // Minimum intrinsic height makes the row as tall as its tallest child needs, so the value
    // slot's `fillMaxHeight` stretches to the text column's height rather than to unbounded space.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer and the image are added together, so a row without a leading image has no
        // leading gap before the column.
        leadingImage?.let {
            Spacer(Modifier.width(Dimensions.padding.regular))
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier.padding(top = Dimensions.padding.regular, bottom = Dimensions.padding.regular),
                alpha = if (enabled) 1f else 0.3f,
            )
        }
        // Weight 1 lets the column take whatever width is left after the leading image and the
        // value slot are measured. Its minimum height and 20.dp vertical padding match the
        // modifier passed to `valueContent`, so both sides line up.
        Column(
            modifier = Modifier.weight(1f).heightIn(min = Dimensions.line.minHeight).padding(top = 20.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                leadingIcon?.let { Image(painter = it, contentDescription = null, modifier = Modifier.padding(start = Dimensions.padding.regular), alpha = if (enabled) 1f else 0.3f) }
                title?.let {
                    Spacer(Modifier.width(Dimensions.padding.regular))
                    // Weight 1 on the title pushes `trailingText` to the right edge. With no
                    // title, the trailing text sits right after the leading icon.
                    TitleText(it, Modifier.weight(1f).alpha(if (enabled) 1f else 0.3f))
                    Spacer(Modifier.width(Dimensions.padding.small))
                }
                trailingText?.let {
                    Text(
                        text = it,
                        modifier = Modifier.alpha(if (enabled) 1f else 0.3f),
                        color = LocalNuiColors.current.textSecondary,
                        lineHeight = Dimensions.text.lineHeight,
                        style = LocalNuiTypography.current.body,
                    )
                }
            }
            // The chip is drawn when either an icon or a caption is given. With only one of them,
            // it holds just that element.
            if (trailingIcon != null || caption != null) {
                // Remembered inside the `if`, so the source is dropped and recreated whenever the
                // chip leaves and returns.
                val interaction = remember { MutableInteractionSource() }
                // The outer padding comes before `clickable`, so taps in that margin do not reach
                // `onTrailingClick`. Because `alpha` comes after `background`, the chip's fill
                // stays fully opaque when disabled, while the icon and caption fade.
                Row(
                    modifier = Modifier
                        .padding(
                            start = Dimensions.padding.regular,
                            top = Dimensions.padding.tiny,
                            end = Dimensions.padding.regular,
                            bottom = Dimensions.padding.tiny,
                        )
                        .clickable(
                            interactionSource = interaction,
                            indication = rememberRipple(),
                            enabled = enabled,
                            onClick = { onTrailingClick() },
                        )
                        .clip(LocalNuiShapes.current.chip)
                        .background(LocalNuiColors.current.surfaceVariant)
                        .padding(top = Dimensions.padding.tiny, bottom = Dimensions.padding.tiny)
                        .alpha(if (enabled) 1f else 0.3f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    trailingIcon?.let { Icon(it, contentDescription = null, modifier = Modifier.padding(start = Dimensions.padding.tiny).size(Dimensions.icon.size), tint = LocalNuiColors.current.onSurfaceVariant) }
                    caption?.let { Text(text = it, modifier = Modifier.padding(start = Dimensions.padding.small, end = Dimensions.padding.small), color = MaterialTheme.colorScheme.onSurfaceVariant, style = LocalNuiTypography.current.label) }
                }
            }
            // The overline is placed below the chip, indented like the title text.
            overline?.let { ActionText(it, modifier = Modifier.padding(start = Dimensions.padding.regular, top = Dimensions.padding.tiny).alpha(if (enabled) 1f else 0.3f)) }
            // `enabled` is passed to `ActionButton` as well as used for the fade, so a disabled
            // row shows the button dimmed.
            actionLabel?.let { ActionButton(it, enabled = enabled, onClick = onAction, modifier = Modifier.padding(start = 13.dp, end = Dimensions.padding.regular, bottom = Dimensions.padding.tiny).alpha(if (enabled) 1f else 0.3f)) }
        }
        // The slot gets a modifier instead of being wrapped. The value only fills the row height
        // and matches the column's padding if the caller applies this modifier.
        valueContent(Modifier.fillMaxHeight().heightIn(min = Dimensions.line.minHeight).padding(top = 20.dp, bottom = 20.dp))
    }
}
