/*
 * Lays out a permission rationale screen. An illustration sits on top, and a scrollable area below
 * it holds a title, a description, an optional link button and a primary button. The two areas
 * split the available height by weight, 35% for the image and 65% for the text. Both button clicks
 * go to callbacks supplied by the caller, and the link button is drawn only when link text is
 * given.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import app.nui.NuiButtonPrimary
import app.ui.button.NuiLinkButton
import app.theme.NuiTheme as Dimensions
import app.typography.DefaultNuiTypography

/**
 * The caller supplies all text and actions. onLinkClicked falls back to NoOpAction when omitted
 * and is reached only if linkText is non-null.
 */
@Composable
fun showRationale(
        image: Painter,
        title: String,
        description: String,
        button: String,
        onButtonClicked: () -> Unit,
        linkText: String? = null,
        onLinkClicked: () -> Unit = NoOpAction
) {
    // A single theme padding value is reused for most gaps, so spacing stays uniform across the
    // screen.
    val padding = Dimensions.padding.defaultPadding

    // Weights 0.35 and 0.65 sum to 1 and divide the height the parent gives; for example, 800dp
    // yields 280dp for the image and 520dp for the text area.
    Column {

        // Illustration
        Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(0.35f),
                alignment = Alignment.CenterStart
        )

        // Scrolling applies only to this lower area, so long text scrolls while the illustration
        // above stays in place.
        Column(modifier = Modifier
                .fillMaxSize()
                .weight(0.65f)
                .verticalScroll(rememberScrollState())) {
            // Message
            Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = DefaultNuiTypography.current.nuiTextStyleH2,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding)
            )
            // Top padding is omitted because the title already pads on all sides, which keeps the
            // gap between the two texts to one padding.
            Text(
                    text = description,
                    textAlign = TextAlign.Center,
                    lineHeight = Dimensions.text.bodyLineHeight,
                    style = DefaultNuiTypography.current.nuiTextStyleBody,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = padding, end = padding, bottom = padding)
            )

            // Use whole free space
            Spacer(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f))

            // Optional link button
            linkText?.let {
                // Only start, top and end are padded; the primary button's own padding supplies
                // the gap below the link.
                NuiLinkButton(
                        onClick = { onLinkClicked() },
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, top = padding, end = padding)
                ) {
                    Text(text = it)
                }
            }
            // Main button
            NuiButtonPrimary(
                    onClick = { onButtonClicked() },
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(padding)
            ) {
                Text(text = button)
            }
        }
    }
}
