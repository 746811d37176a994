/*
 * Reads the app's version name and display label from the platform on first access, and caches
 * each through lazy.
 */
package appinfo

import android.content.Context

class AppInfo(
    private val context: Context
) {

    val versionName by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    val appLabel by lazy {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the label is a plain string rather than a resource, so
        // nonLocalizedLabel is used instead.
        if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }
}
