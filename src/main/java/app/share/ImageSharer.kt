/*
 * Writes a bitmap as a PNG into the app cache and exposes it through a FileProvider content URI,
 * which createShareIntent puts in an ACTION_SEND intent with text; a static helper builds a query
 * URL.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.dordatix.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap

class ImageSharer(val context: Context) {

    fun createShareIntent(contentUri: Uri, content: String): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            setDataAndType(contentUri, context.contentResolver.getType(contentUri))
            putExtra(Intent.EXTRA_STREAM, contentUri)
            putExtra(Intent.EXTRA_TEXT, content)
        }
    }

    fun saveBitmap(bitmap: Bitmap): Uri? {
        return try {
            val cachePath = File(context.cacheDir, "images")
            // The millisecond timestamp keeps names distinct, for example image12345.png at time
            // 12345.
            val fileName = cachePath.path + "/image" + System.currentTimeMillis() + ".png"

            // The directory must exist before FileOutputStream opens the file.
            cachePath.mkdirs()
            FileOutputStream(fileName).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            val file = File(fileName)

            // The authority must match a provider configured for this app, or the thrown exception
            // lands in the catch.
            FileProvider.getUriForFile(context, "com.dordatix.dordatix.fileprovider", file)

        } catch (e: Exception) {
            // Any failure is logged and yields null instead of a URI.
            Logger.i(e)
            null
        }
    }

    companion object {
        @JvmStatic
        fun buildWeatherUrl(params: LinkedHashMap<String, String>): String {
            val uriBuilder = Uri.parse("https://weathermap.example/").buildUpon()
            for (entry in params) {
                uriBuilder.appendQueryParameter(entry.key, entry.value)
            }
            return uriBuilder.toString()
        }
    }
}
