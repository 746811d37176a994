/*
 * Chooses which permission screen to compose from the dialog state. Each screen gets an icon and
 * strings resolved from the activity's currentCheckedPermission, plus action objects that act on
 * the activity when tapped. Because state.value is read here, changing the state recomposes into
 * another screen. The Runtime and Settings screens show a more-information hint only when infoLink
 * is set, which matches the link actions: they do nothing without a link.
 */
package com.dordatix.base.kit.ui.permission

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.dordatix.base.kit.ui.permission.RequestPermissionActivity.DialogState
import com.dordatix.dordatix.R
import app.i18n.localizedString

// The scaffold padding is not applied to the content
@Composable
internal fun PermissionDialogContent(
    paddingValues: PaddingValues,
    state: MutableState<DialogState>,
    activity: RequestPermissionActivity
) {
    // Get the context for getting the string
    val context = LocalContext.current

    // Decide which composable to display from the state and the current checked permission
    when (state.value) {
        // Precondition: the current permission must be a RuntimePermission, or each cast throws
        // ClassCastException. Its denied title, denied description and step are resource ids that
        // are turned into text here, and the button sends the user to the app-details screen.
        DialogState.AppSettings ->
            showExplanationSteps(
                explanationTitle = context.getString(
                    (activity.currentCheckedPermission as PermissionRequest.RuntimePermission).deniedTitleRes
                ),
                explanationDescription = context.getString(
                    (activity.currentCheckedPermission as PermissionRequest.RuntimePermission).deniedDescriptionRes
                ),
                permissionStep = context.getString(
                    (activity.currentCheckedPermission as PermissionRequest.RuntimePermission).stepRes
                ),
                secondaryStep = (activity.currentCheckedPermission as PermissionRequest.RuntimePermission).getDeniedHint(
                    context
                ),
                onRequestSettings = OpenAppDetailsSettingsAction(activity)
            )

        // The request button asks the system for the runtime permissions; icon, title and
        // description come from members every PermissionRequest has, so no cast is needed.
        DialogState.Runtime -> EnablePermissionScreen(
            illustration = painterResource(activity.currentCheckedPermission.iconRes),
            explanationTitle = context.getString(activity.currentCheckedPermission.titleRes),
            explanationDescription = activity.currentCheckedPermission.getDescription(context),
            onRequestPermission = RequestRuntimePermissionAction(activity),
            onExplanationSeeMore =
            OpenRuntimeInfoLinkAction(activity),
            notGrantedHint =
            if (activity.infoLink != null) localizedString(R.string.KIT__MORE_INFORMATION) else null
        )

        // Takes the same inputs as Runtime, but the button opens the screen given by the
        // permission's intent action, so the current permission must be a SettingsPermission here.
        DialogState.Settings -> RequestSettingsScreen(
            illustration = painterResource(activity.currentCheckedPermission.iconRes),
            explanationTitle = context.getString(activity.currentCheckedPermission.titleRes),
            explanationDescription = activity.currentCheckedPermission.getDescription(context),
            onRequestSettings = LaunchPermissionSettingsAction(activity),
            onExplanationSeeMore =
            OpenSettingsInfoLinkAction(activity),
            notGrantedHint = if (activity.infoLink != null) localizedString(R.string.KIT__MORE_INFORMATION) else null
        )
    }
}
