/*
 * On click, sends a Wi-Fi recovery analytics event when the error holder has a config, then opens
 * the system Wi-Fi panel from the clicked view's context.
 */
package app.wifi

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import discovery.WacError

class WifiRecoverClickListener(val settingsView: WacStepPresenter, val holder: WacError): View.OnClickListener {
    override fun onClick(v: View) {
        // Copied to a local so that the null check smart-casts config for the calls below.
        val config = holder.config
        if (config != null) {
            val event = AnalyticsEvent("INSTALLATION_ERROR_RECOVER", 0)
            val params = event.params
            params.putString("from", config.origin)
            params.putString("context", config.contextName())
            params.putString("action_name", "please_restart_wifi")
            EventTracker.track(event)
        }
        // The panel opens whether or not an event was sent; Settings.Panel.ACTION_WIFI exists only
        // from API level 29.
        v.context.startActivity(Intent(Settings.Panel.ACTION_WIFI))
    }

}
