/*
 * Composes a Scaffold whose top bar is InstallationScreen and whose body is the state-driven
 * dialog content.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun PermissionScreenContent(activity: RequestPermissionActivity) {
    // Keeps the first MutableState object across recompositions, and changes to its value still
    // redraw the body.
    val dialogState = remember {
        activity.dialogState
    }
    Scaffold(
        topBar = { InstallationScreen(activity = activity) }) { paddingValues ->
        PermissionDialogContent(paddingValues, dialogState, activity)
    }
}
