/*
 * Shows the explanation screen that comes before a runtime permission prompt by handing the
 * caller's artwork, copy, optional hint and callbacks to showRationale, with a fixed enable button
 * label.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.dordatix.dordatix.R

/** Shown before runtime permission prompts. */
@Composable
fun EnablePermissionScreen(
    illustration: Painter,
    explanationTitle: String,
    explanationDescription: String,
    onRequestPermission: () -> Unit,
    notGrantedHint: String?,
    onExplanationSeeMore: () -> Unit = EnablePermissionNoOpAction,
) {
    // Arguments are positional, so their order must match showRationale's parameter list; only the
    // button label is resolved here, from resources.
    showRationale(
        illustration,
        explanationTitle,
        explanationDescription,
        stringResource(R.string.KIT__ENABLE),
        onRequestPermission,
        notGrantedHint,
        onExplanationSeeMore,
    )
}
