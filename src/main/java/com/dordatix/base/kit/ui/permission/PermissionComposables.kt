/*
 * Holds Compose previews for the explanation step list and a single step row, plus a shared button
 * body that shows the open-settings label.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dordatix.dordatix.R

internal object PermissionComposables {

    /**
     * Kept as a property so one RowScope content lambda can be reused as a button body; the label
     * string is resolved when it composes.
     */
    val buttonContentLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.KIT__HK_AUTHORIZATION_DENIED_OPEN_SETTINGS_BUTTON))
    }

    @Preview
    @Composable
    fun ExplanationPreview() {
        // Passes NoOpAction so the preview has a settings handler that does nothing.
        showExplanationSteps(
            explanationTitle = "Title",
            explanationDescription = "Description",
            permissionStep = "Step",
            onRequestSettings = NoOpAction,
        )
    }

    @Preview
    @Composable
    fun PermissionIconPreview() {
        showStep(painterResource(R.drawable.kui_ic_permission), "Select permission")
    }
}
