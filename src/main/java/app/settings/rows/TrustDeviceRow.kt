/*
 * Builds a trust-device switch row under the security title, with description and smartphone icon,
 * and attaches the listener given at construction. The latest switch view is kept for
 * getSwitchView.
 */
package app.settings.rows

import android.content.Context
import app.settings3.SettingsRowFactory
import app.settings3.SettingsSwitchListener
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.android.netatui.ui.settings.SettingsSwitchView
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class TrustDeviceRow(listener: SettingsSwitchListener) : SettingsRowFactory() {
    /**
     * Set from the constructor argument in init; this same listener is attached to every switch
     * that createRow builds.
     */
    private val listener: SettingsSwitchView.SwitchListener

    override fun getRowTitle(context: Context): String? {
        return context.getString(R.string.KIT__PRODUCT_CATEGORY_SECURITY)
    }

    private var switchView: SettingsSwitchView? = null

    /**
     * Returns null until createRow has run; after repeated calls, only the newest switch is
     * returned.
     */
    fun getSwitchView(): SettingsSwitchView? {
        return switchView
    }

    override fun createRow(context: Context): SettingsRowView? {
        switchView = SettingsSwitchView(context, null)
        switchView!!.setTitle(context.getString(R.string.KUI__TRUST_DEVICE_TITLE))
        switchView!!.setDescription(context.getString(R.string.KUI__TRUST_DEVICE_DETAILS_1))
        switchView!!.setLeadingIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_smartphone))
        switchView!!.setListener(listener)
        return switchView
    }

    init {
        this.listener = listener
    }
}
