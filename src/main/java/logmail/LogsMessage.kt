package logmail

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import config.FileConfiguration
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Base of the support log e-mails: the app's name and version that the subject and body name,
 * read from the package manager the first time they are used, and the log files of the
 * configuration's directory zipped into [zipFileName] there, attached through the feedback file
 * provider.
 */
open class LogsMessage(context: Context, fileConfiguration: FileConfiguration, zipFileName: String, code: String) {
    val appName: Lazy<String> = lazy {
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    val appVersion: Lazy<String> = lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    val attachments: ArrayList<Uri> by lazy {
        val directory = File(fileConfiguration.directoryPath)
        val zip = File(directory, zipFileName)
        ZipOutputStream(zip.outputStream()).use { out ->
            directory.listFiles { file -> file.name.endsWith(".log") }?.forEach { log ->
                out.putNextEntry(ZipEntry(log.name))
                log.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        arrayListOf(FileProvider.getUriForFile(context, context.packageName + ".feedbackfileprovider", zip))
    }
}
