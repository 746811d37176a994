/*
 * Models each permission the app may need as a parcelable singleton that carries its illustration
 * and copy resources and can check against a Context whether it is granted. Runtime permissions
 * list the platform permission strings to ask for, plus the copy for the denied screen, the
 * settings step and an optional hint. Settings permissions instead carry the settings intent
 * action to launch. Several permission lists and texts are chosen from Build.VERSION.SDK_INT when
 * each object is initialised, and geofencing is split into two requests so that, from Android 11,
 * background location sits alone in the second.
 */
package com.dordatix.base.kit.ui.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dordatix.dordatix.R
import kotlinx.parcelize.Parcelize

/**
 * A potentially-required permission, bundled with the UI copy required to explain it if it has not yet been granted.
 */
sealed class PermissionRequest(
    @param:DrawableRes val iconRes: Int,
    @param:StringRes val titleRes: Int,
    @param:StringRes val descriptionRes: Int,
) : Parcelable {

    /** The primary descriptive text shown in the pre-permission explanation UI. */
    open fun getDescription(context: Context): String = context.getString(descriptionRes)

    /** Checks whether every platform permission represented by this request has been granted. */
    abstract fun isGranted(context: Context): Boolean

    /** Permissions granted from the system settings screen opened with [intentAction]. */
    sealed class SettingsPermission(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        val intentAction: String,
    ) : PermissionRequest(iconRes, titleRes, descriptionRes)

    /** Permissions requested at runtime. */
    sealed class RuntimePermission(
        val permissions: List<String>,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes val deniedTitleRes: Int,
        @StringRes val deniedDescriptionRes: Int,
        @StringRes val stepRes: Int,
        @StringRes val hintRes: Int?,
    ) : PermissionRequest(iconRes, titleRes, descriptionRes) {

        /**
         * all() on an empty list yields true, so a request with no permissions on this release,
         * such as Notification below Android 13, counts as granted.
         */
        override fun isGranted(context: Context): Boolean = permissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Returns null when hintRes is null, as for Location, Bluetooth and Notification;
         * subclasses may override this to build the text at runtime.
         */
        open fun getDeniedHint(context: Context): String? = hintRes?.let(context::getString)
    }

    /** Foreground location access. */
    @Parcelize
    object Location : RuntimePermission(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ),
        iconRes = R.drawable.nui_illu_full_large_permission_location,
        titleRes = R.string.KIT__GRANT_LOCATION_APPLICATION_TITLE,
        descriptionRes = R.string.KIT__GRANT_LOCATION_APPLICATION_MESSAGE,
        deniedTitleRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE,
        deniedDescriptionRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_DETAILS,
        stepRes = R.string.KIT__GRANT_LOCATION_STEP_LOCATION_ON,
        hintRes = null,
    )

    /** Bluetooth access: nearby-devices permissions on Android 12 and later, fine location before. */
    @Parcelize
    object Bluetooth : RuntimePermission(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            /**
             * From Android 12 (S), Bluetooth scanning and connecting need their own nearby-devices
             * permissions, so both must be granted.
             */
            listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            // Older releases gate Bluetooth scanning behind fine location, so that is the only
            // permission checked.
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        },
        iconRes = R.drawable.nui_illu_full_large_permission_bluetooth,
        titleRes = R.string.KIT__ENABLE_BLUETOOTH,
        descriptionRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The explanation text follows the same version split as the permission list.
            R.string.KIT__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS
        } else {
            R.string.KIT__COM_BACKGROUND_LOCATION_PERMISSION_NEEDED_BLUETOOTH
        },
        deniedTitleRes = R.string.KIT__ENABLE_BLUETOOTH_REFUSED_TITLE,
        deniedDescriptionRes = R.string.KIT__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS,
        stepRes = R.string.KIT__SET_NEARBY_DEVICES,
        hintRes = null,
    )

    @Parcelize
    object Notification : RuntimePermission(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU).
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // An empty list makes isGranted return true on older releases, where no prompt is
            // needed.
            emptyList()
        },
        iconRes = R.drawable.nui_illu_full_large_permission_notifications,
        titleRes = R.string.KIT__COM_NOTIFICATION_PERMISSION_NEEDED_TITLE,
        descriptionRes = R.string.KIT__COM_NOTIFICATION_PERMISSION_NEEDED,
        deniedTitleRes = R.string.KIT__ENABLE_NOTIFICATIONS_REFUSED_TITLE,
        deniedDescriptionRes = R.string.KIT__ENABLE_NOTIFICATIONS_REFUSED_DETAILS,
        stepRes = R.string.KIT__COM_SET_NOTIFICATIONS_ON,
        hintRes = null,
    )

    /**
     * Full-screen intent notification access, granted by the user on the settings screen named by
     * intentAction rather than through a runtime prompt.
     */
    @Parcelize
    object FullscreenIntent : SettingsPermission(
        iconRes = R.drawable.nui_illu_full_large_permission_fullscreen_intent_notifications,
        titleRes = R.string.KIT__ENABLE_FULLSCREEN_NOTIFICATIONS,
        descriptionRes = R.string.KIT__ENABLE_FULLSCREEN_NOTIFICATIONS_DETAIL,
        intentAction = Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
    ) {

        override fun isGranted(context: Context): Boolean {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // canUseFullScreenIntent exists only from Android 14 (UPSIDE_DOWN_CAKE), so older
            // releases report granted without asking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true

            // Reflects the user's current choice on the full-screen intent settings screen.
            return notificationManager.canUseFullScreenIntent()
        }
    }

    /**
     * First geofencing step: foreground location, plus background location on Android 10.
     */
    @Parcelize
    object GeofencingRuntimePart1 : RuntimePermission(
        permissions = when {
            /**
             * From Android 11 (R), background location cannot be requested together with
             * foreground location, so this step asks only for fine and coarse and
             * GeofencingRuntimePart2 asks for background.
             */
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            /**
             * On Android 10 (Q), background location can be requested in the same dialog, so all
             * three go into this one step.
             */
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            }
            else -> {
                // Before Android 10 there is no separate background location permission, so
                // foreground access is enough.
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        },
        iconRes = R.drawable.nui_illu_full_large_permission_location,
        titleRes = R.string.KIT__GRANT_LOCATION_APPLICATION_TITLE,
        descriptionRes = R.string.KIT__LOCALISATION_EXPLANATION,
        deniedTitleRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE,
        deniedDescriptionRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_DETAILS,
        stepRes = R.string.KIT__COM_TAP_LOCATION,
        hintRes = R.string.KIT__COM_SET_LOCATION_ALWAYS,
    )

    /**
     * Second geofencing step, holding background location alone.
     */
    @Parcelize
    object GeofencingRuntimePart2 : RuntimePermission(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            // Below Android 11 background location is either already in part 1 (Android 10) or
            // does not exist, so this step has nothing to check and isGranted returns true.
            emptyList()
        },
        iconRes = R.drawable.nui_illu_full_large_permission_location,
        titleRes = R.string.KIT__GRANT_LOCATION_ACCESS_TITLE,
        descriptionRes = R.string.KIT__COM_BACKGROUND_LOCATION_PERMISSION_NEEDED,
        deniedTitleRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_TITLE,
        deniedDescriptionRes = R.string.KIT__COM_ENABLE_LOCATION_REFUSED_DETAILS,
        stepRes = R.string.KIT__COM_TAP_LOCATION,
        hintRes = R.string.KIT__COM_SET_LOCATION_ALWAYS,
    ) {

        // Silences lint's format-string check for the formatted getString call below.
        @SuppressLint("StringFormatInvalid")
        override fun getDescription(context: Context): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The system's localized label for the settings option that grants background
            // location, read on each call so it matches the device language and release.
            val backgroundOptionLabel = context.packageManager.backgroundPermissionOptionLabel
            // The label is passed as the format argument, so the explanation can name the exact
            // option the user must pick.
            context.getString(R.string.KIT__COM_ANDROID_GEOFENCING_EXPLANATION, backgroundOptionLabel)
        } else {
            // Below Android 11 this falls back to the plain description resource, the same as the
            // base implementation.
            context.getString(descriptionRes)
        }

        // The non-null return type narrows the base String?; from Android 11 the hint is built
        // from the same background option label.
        override fun getDeniedHint(context: Context): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val backgroundOptionLabel = context.packageManager.backgroundPermissionOptionLabel
            // Formats the denied hint with that label instead of reading hintRes.
            context.getString(R.string.KIT__HK_AUTHORIZATION_DENIED_TAP_APP, backgroundOptionLabel)
        } else {
            context.getString(descriptionRes)
        }
    }
}
