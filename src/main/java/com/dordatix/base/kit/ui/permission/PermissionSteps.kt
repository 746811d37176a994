/*
 * Builds a scrollable screen that explains how to grant a permission from system settings. It
 * shows a title, then the description with a fixed settings hint appended, then two or three
 * icon-and-text steps, and finally a primary button. The first step's text is fixed, the second
 * comes from permissionStep, and the third appears only when secondaryStep is non-null. Each step
 * row is drawn by showStep, and the button hands control to onRequestSettings.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.nui.NuiButtonPrimary
import app.theme.NuiTheme as Dimensions
import app.typography.ColorSchemeKeys as DefaultNuiColors
import app.typography.DefaultNuiTypography
import com.dordatix.dordatix.R

/**
 * permissionStep fills the second step row, while secondaryStep adds an optional third row with a
 * radio icon.
 */
@Composable
fun showExplanationSteps(explanationTitle: String, explanationDescription: String, permissionStep: String, secondaryStep: String? = null, onRequestSettings: () -> Unit) {
    val padding = Dimensions.padding.defaultPadding

    Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())) {
        // This spacer and the title's own top padding together give double padding above the
        // title.
        Spacer(modifier = Modifier.height(padding))
        Text(
                text = explanationTitle,
                color = DefaultNuiColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = DefaultNuiTypography.current.nuiTextStyleH2,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding)
        )
        // The settings hint follows a blank line; for example, "Needed for maps" renders as that
        // text, an empty line, then the hint. The larger bottom padding separates this paragraph
        // from the step list.
        Text(
                text = explanationDescription + "\n\n" + stringResource(R.string.KIT__COM_ALLOW_SETTINGS_STEPS),
                textAlign = TextAlign.Center,
                lineHeight = Dimensions.text.bodyLineHeight,
                style = DefaultNuiTypography.current.nuiTextStyleBody,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = padding, end = padding, bottom = Dimensions.padding.largePadding)
        )

        // Step 1
        showStep(painterResource(R.drawable.kui_ic_permission), stringResource(R.string.KIT__GRANT_LOCATION_STEP_TAP_PERMISSION))

        // Step 2
        showStep(painterResource(R.drawable.kui_ic_switch_on), permissionStep)

        // Step 3
        secondaryStep?.let {
            showStep(painterResource(R.drawable.kui_ic_radio_on), secondaryStep)
        }

        Spacer(modifier = Modifier
                .fillMaxHeight()
                .weight(1f))

        // The label comes from the shared PermissionComposables.buttonContentLambda rather than a
        // parameter, so every caller gets the same button content.
        NuiButtonPrimary(
                onClick = { onRequestSettings() },
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding),
                content = PermissionComposables.buttonContentLambda
        )
    }
}

/**
 * Renders one step as an icon followed by its text, with both centred vertically in a full-width
 * row.
 */
@Composable
fun showStep(image: Painter, text: String) {
    val verticalPadding = Dimensions.padding.smallPadding

    // Fixed 40dp side insets indent the steps further than the surrounding text, and small theme
    // padding spaces the rows apart vertically.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = verticalPadding, end = 40.dp, bottom = verticalPadding),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = image, contentDescription = "")
        // The gap between the icon and the text uses the default theme padding.
        Spacer(modifier = Modifier.width(Dimensions.padding.defaultPadding))
        Text(
                text = text,
                lineHeight = Dimensions.text.bodyLineHeight,
                style = DefaultNuiTypography.current.nuiTextStyleBody
        )
    }
}
