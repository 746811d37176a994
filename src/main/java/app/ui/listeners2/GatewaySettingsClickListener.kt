/*
 * On click, starts the manage screen that the row's settings helper builds for its gateway. A row
 * without a gateway ignores the click.
 */
package app.ui.listeners2

import android.content.Context
import android.view.View
import com.dordatix.homemanagement.kit.ui.management.cell.GatewaySettingsRowView

class GatewaySettingsClickListener(
    private val view: GatewaySettingsRowView,
    private val context: Context,
): View.OnClickListener {

    override fun onClick(v: View?) {
        // Read into a local so that the null check smart-casts it for the call below.
        val gateway = view.gateway
        if (gateway != null) {
            val intent = view.settingsHelper.createManageIntent(gateway)
            context.startActivity(intent)
        }
    }

}
