/*
 * Builds a VulnerabilityAlertView as the row for the security section and keeps the latest one so
 * callers can reach it after creation.
 */
package app.settings.rows

import android.content.Context
import app.settings3.SettingsRowFactory
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.android.securityanalyzer.foreground.VulnerabilityAlertView
import com.dordatix.dordatix.R

class SecurityAlertRow : SettingsRowFactory() {
    override fun getRowTitle(context: Context): String? {
        return context.getString(R.string.KIT__PRODUCT_CATEGORY_SECURITY)
    }

    private var alertView: VulnerabilityAlertView? = null

    /**
     * Returns null until createRow has run; after repeated calls, only the most recently created
     * view is returned.
     */
    fun getAlertView(): VulnerabilityAlertView? {
        return alertView
    }

    override fun createRow(context: Context): SettingsRowView? {
        alertView = VulnerabilityAlertView(context)
        return alertView
    }
}
