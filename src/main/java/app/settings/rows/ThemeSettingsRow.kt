/*
 * Supplies the theme-picker row under the personalization title, with clicks routed through
 * ViewClickRouter kind 1. The created view is kept so that updateThemeValue can later show the
 * current night mode as the row's value.
 */
package app.settings.rows

import android.content.Context
import app.settings3.SettingsRowFactory
import app.theme.ThemeSettings
import app.weather.ui.ViewClickRouter
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class ThemeSettingsRow : SettingsRowFactory() {
    /**
     * Null until createRow runs and replaced on every call, so updates only reach the most recent
     * row.
     */
    private var themeRow: SettingsRowView? = null

    override fun getRowTitle(context: Context): String? {
        return context.getString(R.string.KIT__PERSONALIZATION)
    }

    override fun createRow(context: Context): SettingsRowView? {
        themeRow = SettingsRowView(context, null)
        themeRow!!.setTitle(context.getString(R.string.NUI__THEME_PICKER_TITLE))
        themeRow!!.setLeadingIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_theme))
        themeRow!!.setOnClickListener(ViewClickRouter(context, 1))

        return themeRow
    }

    fun updateThemeValue(currentMode: ThemeSettings.NightMode) {
        // Ordinals 0, 1 and 2 map to the follow-system, light and dark labels, and any other
        // ordinal leaves the value unchanged. Calls made before createRow do nothing because the
        // row is null.
        when (currentMode.ordinal) {
            0 -> {
                if (themeRow != null) {
                    themeRow!!.setValue(themeRow!!.context.getString(R.string.NUI__THEME_PICKER_FOLLOW_SYSTEM))
                }
            }
            1 -> {
                if (themeRow != null) {
                    themeRow!!.setValue(themeRow!!.context.getString(R.string.NUI__THEME_PICKER_LIGHT))
                }
            }
            2 -> {
                if (themeRow != null) {
                    themeRow!!.setValue(themeRow!!.context.getString(R.string.NUI__THEME_PICKER_DARK))
                }
            }
        }
    }
}
