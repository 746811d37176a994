/*
 * Supplies a settings row under the advanced section title, showing the developer-settings label
 * and setup icon. Its click goes to a ClickDispatcher of kind 0.
 */
package app.settings.rows

import android.content.Context
import app.settings3.SettingsRowFactory
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class DeveloperSettingsRow : SettingsRowFactory() {
    override fun getRowTitle(context: Context): String? {
        return context.getString(R.string.KIT__COM_ADVANCED)
    }

    override fun createRow(context: Context): SettingsRowView? {
        val incognitoRow = SettingsRowView(context, null)
        incognitoRow.setTitle(context.getString(R.string.developer_settings))
        incognitoRow.setLeadingIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_setup))
        // Kind 0 never casts its target, so passing the context is accepted here. A new view and
        // listener are built on each call, and neither is kept.
        incognitoRow.setOnClickListener(ClickDispatcher(context, 0))
        return incognitoRow
    }
}
