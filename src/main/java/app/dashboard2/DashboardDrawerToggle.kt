/*
 * Runs the drawer menu's pending actions once the drawer has finished closing.
 * DashboardMenuListener only records the user's choice on the activity, as a menu entry in
 * permissionHelper, a marketing message or a weather station, and then closes the drawer. The
 * choice is carried out here, when that close completes. Each pending value is consumed and set
 * back to null, so a later close does not repeat it. The menu list returns to its top after every
 * close.
 */
package app.dashboard2

import android.content.Intent
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity
import com.dordatix.dordatix.dashboard.DashboardActivity
import app.marketing2.MarketingSource

/**
 * Passes 0 for both drawer description string resources, so no open or close description text is
 * supplied.
 */
class DashboardDrawerToggle(
    @JvmField val activity: DashboardActivity,
    layout: DrawerLayout,
    toolbar: Toolbar
): ActionBarDrawerToggle(activity, layout, toolbar, 0, 0) {
    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)

        // The three pending values are checked in turn, so if more than one is set, each of them
        // runs on the same close.
        activity.let { activity ->
            activity.permissionHelper?.let {
                activity.interactor.onMenuEntryClicked(it, activity)
                activity.permissionHelper = null
            }
            activity.marketingMessage?.let {
                // The message details screen receives the message and INBOX as its source through
                // the two intent extras.
                val source = MarketingSource.INBOX
                val intent = Intent(activity, MessageDetailsActivity::class.java)
                intent.putExtra("com.dordatix.android.marketingmessaging#message", it)
                intent.putExtra("com.dordatix.android.marketingmessaging#from", source)
                activity.startActivity(intent)
                activity.marketingMessage = null
            }

            activity.weatherStation?.let {
                activity.interactor.selectStation(it.id())
                activity.weatherStation = null
            }
            // This runs on every close, including closes with nothing pending, so the menu always
            // reopens scrolled to its first item.
            activity.activityDashboardMenuView.menuRecycler.scrollToPosition(0)
        }
    }
}
