/*
 * Returns the locale without extensions. Below API 26 it is rebuilt from language, country and
 * variant, or returned unchanged if it has no extension keys.
 */
package app.locale

import android.os.Build
import java.util.Locale

object LocaleUtils2 {
    fun Locale.withoutExtensions(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) this.stripExtensions()
        else {
            // Locale.stripExtensions() is only available from API 26
            if (extensionKeys.isNotEmpty()) Locale(language, country, variant) else this
        }
    }
}
