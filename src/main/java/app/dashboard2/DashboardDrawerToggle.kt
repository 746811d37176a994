package app.dashboard2

import android.content.Intent
import android.view.View
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity
import com.dordatix.dordatix.dashboard.DashboardActivity
import messagesource.MessageSource

class DashboardDrawerToggle(
    @JvmField val activity: DashboardActivity,
    layout: DrawerLayout,
    toolbar: Toolbar
): b_2(activity, layout, toolbar) {
    /**
     * Acts on the pending choices that DashboardMenuListener stores before closing the drawer.
     * Each choice is cleared after use so it runs only once.
     */
    override fun d(drawerView: View) {
        e(0.0f)
        if (e) a.d(f)

        activity.let { activity ->
            activity.permissionHelper?.let {
                activity.presenter().openMenuEntry(it, activity)
                activity.permissionHelper = null
            }
            activity.marketingMessage?.let {
                val source = MessageSource.MENU
                val intent = Intent(activity, MessageDetailsActivity::class.java)
                intent.putExtra("com.dordatix.android.marketingmessaging#message", it)
                intent.putExtra("com.dordatix.android.marketingmessaging#from", source)
                activity.startActivity(intent)
                activity.marketingMessage = null
            }

            activity.weatherStation?.let {
                activity.presenter().selectStation(it.id())
                activity.weatherStation = null
            }
            // The menu list returns to its top every time this runs.
            activity.activityDashboardMenuView.menuViewRecycler.scrollToPosition(0)
        }
    }
}
