/*
 * Draws a full-width title bar with the installation title, and its back action is forwarded to
 * the activity's back press.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.surface.TitleBar
import com.dordatix.dordatix.R

class InstallationScreen(private val activity: RequestPermissionActivity){

    @Composable
    operator fun invoke(){
        // A fresh BackPressAction is created each time this composes; it holds only the activity
        // reference.
        TitleBar(
            title = stringResource(R.string.KIT__INSTALLATION),
            modifier = Modifier.fillMaxWidth(),
            onBack = BackPressAction(activity = activity)
        )
    }
}
