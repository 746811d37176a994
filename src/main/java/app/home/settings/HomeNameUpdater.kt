/*
 * Applies a delivered HomeFeed to the management screen: it stores the home, shows its name with
 * the overflow menu (an empty title when the home is null), and gives the feed to the adapter
 * before refreshing it.
 */
package app.home.settings

import com.dordatix.dordatix.R
import com.dordatix.dordatix.management.home.HomeManagementActivity

class HomeNameUpdater(
    private val activity: HomeManagementActivity
) : HomeResultCallback {

    override fun onResult(homeFeed: HomeFeed) {
        activity.homeManagementView.apply {
            home = homeFeed.home
            homeNameView.setTitleWithMenu(home?.name() ?: "", R.menu.home_management_overflow_menu)
            adapter.items = homeFeed
            adapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
        }
    }

}
