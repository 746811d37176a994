/*
 * Responds to the Wi-Fi configuration error action by launching ConfigureWifiActivity, ignoring
 * the action's contents.
 */
package app.errors.handlers

import android.content.Context
import android.content.Intent
import app.error.ErrorActionHandler
import com.dordatix.android.kit.weather.errors.action.ConfigureWifiAction
import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity
import com.dordatix.base.model.error.FormattedErrorAction

class ConfigureWifiErrorHandler(val context: Context) :
        ErrorActionHandler<ConfigureWifiAction>() {

    override fun handleErrorAction(errorAction: FormattedErrorAction) {
        // NEW_TASK lets the launch succeed when the stored Context is not an Activity.
        context.startActivity(Intent(context, ConfigureWifiActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
