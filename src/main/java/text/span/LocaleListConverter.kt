/*
 * Builds a LocaleList from a d_2 and either wraps it in a LocaleSpan or assigns it to a paint's
 * textLocales.
 */
package text.span

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import s2.d_2
import t2.h_2

object LocaleListConverter {
    fun toLocaleSpan(localeList: d_2): Any {
        // Each element's a must be an AndroidLocale or the cast throws, and the order of the list
        // is kept.
        val locales = localeList.a.map { (it.a as AndroidLocale).a }.toTypedArray()
        return LocaleSpan(LocaleList(*locales))
    }

    fun applyLocales(textPaint: h_2, localeList: d_2) {
        val locales = localeList.a.map { (it.a as AndroidLocale).a }.toTypedArray()
        textPaint.textLocales = LocaleList(*locales)
    }
}
