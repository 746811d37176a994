/*
 * Shows the explanation for a permission that must be granted from system settings by handing the
 * caller's artwork, copy, optional hint and callbacks to showRationale, with onRequestSettings
 * paired with the open-settings button label.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.dordatix.dordatix.R

/** Shown when a permission has to be granted from the system settings. */
@Composable
fun RequestSettingsScreen(
    illustration: Painter,
    explanationTitle: String,
    explanationDescription: String,
    onRequestSettings: () -> Unit,
    notGrantedHint: String?,
    onExplanationSeeMore: () -> Unit = RequestSettingsNoOpAction,
) {
    // Same positional call as EnablePermissionScreen, so the argument order must match
    // showRationale; only the button label and its action differ.
    showRationale(
        illustration,
        explanationTitle,
        explanationDescription,
        stringResource(R.string.KIT__HK_AUTHORIZATION_DENIED_OPEN_SETTINGS_BUTTON),
        onRequestSettings,
        notGrantedHint,
        onExplanationSeeMore,
    )
}
