package logmail

import android.content.Context
import config.FileConfiguration

/**
 * Base of the support log e-mails: the app's name and version that the subject and body name,
 * read from the package manager the first time they are used.
 */
open class LogsMessage(context: Context, fileConfiguration: FileConfiguration, zipFileName: String, code: String) {
    val appName: Lazy<String> = lazy {
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    val appVersion: Lazy<String> = lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
