/*
 * Extends LogsMessage with an e-mail subject and body that describe the app and device, both built
 * once in init. The subject packs the ticket, app name and app version into bracketed tags. The
 * body lists the manufacturer, model, Android release, app version and the state of Google Play
 * services.
 */
package app.feedback2

import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dordatix.android.feedbackemail.support.SendLogsActivity
import config.FileConfiguration
import logmail.LogsMessage
import androidx.core.content.pm.PackageInfoCompat as PackageVersions

class SupportLogMessage(context: SendLogsActivity, fileConfiguration: FileConfiguration, code: String, ticket: String, zipFileName: String) : LogsMessage(context, fileConfiguration, zipFileName, code) {
    @JvmField
    val subject: String
    @JvmField
    val body: String

    init {
        // Example: ticket "42" gives a subject that starts "[App_logs][#42]", followed by the app
        // name, Android and version tags.
        subject = "[App_logs][#$ticket][" + appName.value + "][Android][" + appVersion.value + "]"

        val googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // When Play services is usable, its package version is reported, using getLongVersionCode
        // from API 28 (P) on. Otherwise the ConnectionResult code is mapped to its constant name,
        // and any unlisted code becomes UNKNOWN.
        val googleVersion = if (googlePlayServicesAvailable == ConnectionResult.SUCCESS) {
            val packageInfo = context.packageManager.getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageVersions.getLongVersionCode(packageInfo).toString()
            } else {
                packageInfo.versionCode.toString()
            }
        } else {
            when (googlePlayServicesAvailable) {
                ConnectionResult.SERVICE_MISSING -> "SERVICE_MISSING"
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "SERVICE_VERSION_UPDATE_REQUIRED"
                ConnectionResult.SERVICE_DISABLED -> "SERVICE_DISABLED"
                ConnectionResult.SERVICE_INVALID -> "SERVICE_INVALID"
                ConnectionResult.SERVICE_UPDATING -> "SERVICE_UPDATING"
                else -> "UNKNOWN"
            }
        }

        body = ("Device: " + Build.MANUFACTURER + " - " + Build.MODEL
                + " \nAndroid: " + Build.VERSION.RELEASE
                + " \nApp: " + appVersion.value
                + " \nGoogle Service Version : " + googleVersion
                + "\n\n")
    }
}
