package com.dordatix.base.kit.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Compose host of the permission screens: takes the permission requests of its intent one
 * by one and shows, for the first one not yet granted, the runtime request (Runtime), the
 * settings request (Settings) or, once a runtime request was refused, the walk through the app's
 * settings (AppSettings). It finishes with RESULT_OK when every request is granted; back ends it
 * with RESULT_CANCELED.
 */
class RequestPermissionActivity : ComponentActivity() {

    /** Which screen PermissionDialogContent shows for the checked permission. */
    enum class DialogState { Runtime, Settings, AppSettings }

    /** One state for the activity's lifetime: PermissionScreenContent remembers this object. */
    val dialogState: MutableState<DialogState> = mutableStateOf(DialogState.Runtime)

    /** Set before the app leaves for a settings screen; onResume checks the permission again. */
    var awaitingSettingsResult = false

    /** The "more information" link of the screens; no link button without it. */
    var infoLink: String? = null

    private val checkedPermission = mutableStateOf<PermissionRequest?>(null)

    /** The request on screen (read in composition, so a change redraws the screen). */
    val currentCheckedPermission: PermissionRequest
        get() = checkedPermission.value!!

    private var requests: List<PermissionRequest> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        requests = intent.getParcelableArrayListExtra<PermissionRequest>(EXTRA_PERMISSIONS) ?: arrayListOf()
        infoLink = intent.getStringExtra(EXTRA_INFO_LINK)
        if (showNextMissing()) {
            setContent { PermissionScreenContent(this) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (awaitingSettingsResult) {
            awaitingSettingsResult = false
            if (currentCheckedPermission.isGranted(this)) {
                showNextMissing()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) {
            return
        }
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            showNextMissing()
        } else {
            // Refused: the permission can now only be granted from the app's settings page.
            dialogState.value = DialogState.AppSettings
        }
    }

    /** Shows the first request not granted; false (and finished with RESULT_OK) when there is none. */
    private fun showNextMissing(): Boolean {
        val missing = requests.firstOrNull { !it.isGranted(this) }
        if (missing == null) {
            setResult(Activity.RESULT_OK)
            finish()
            return false
        }
        checkedPermission.value = missing
        dialogState.value = when (missing) {
            is PermissionRequest.SettingsPermission -> DialogState.Settings
            is PermissionRequest.RuntimePermission -> DialogState.Runtime
        }
        return true
    }

    companion object {
        /** ArrayList of PermissionRequest, asked in order. */
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_INFO_LINK = "infoLink"
        /** The code RequestRuntimePermissionAction asks with. */
        private const val REQUEST_CODE = 100
    }
}
