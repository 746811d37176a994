/*
 * Turns drawer menu clicks into pending state on the activity. Marketing message, menu entry and
 * station clicks each store their value and then close the drawers.
 * DashboardDrawerToggle.onDrawerClosed performs the stored action once the close completes and
 * then clears it. Setting the field before calling closeDrawers matters: if the order were
 * reversed, the close could finish without finding anything to do.
 */
package app.dashboard2

import android.content.Intent
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.marketingmessaging.MarketingMessage
import com.dordatix.dordatix.about.AboutActivity
import com.dordatix.dordatix.dashboard.DashboardActivity
import com.dordatix.dordatix.menu.MenuView
import home.menu.MenuEntry

class DashboardMenuListener (@JvmField val activity: DashboardActivity) : MenuView.MenuListener {

    override fun onMarketingMessageClick(message: MarketingMessage) {
        activity.marketingMessage = message
        activity.activityDashboardDrawerLayout.closeDrawers()
    }

    override fun onEntryClick(menuEntry: MenuEntry) {
        activity.permissionHelper = menuEntry
        activity.activityDashboardDrawerLayout.closeDrawers()
    }

    override fun onStationSelected(station: WeatherStation) {
        activity.weatherStation = station
        activity.activityDashboardDrawerLayout.closeDrawers()
    }

    /**
     * The footer is handled differently: it opens the About screen at once, stores nothing and
     * leaves the drawer as it is.
     */
    override fun onFooterClick() {
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }

}
