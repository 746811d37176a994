/*
 * Handles the more-info panel's callbacks. Close plays the hide animation, passing false, and
 * leaves MoreInfoHideListener to hide the view when the animation ends. A clicked link goes to the
 * interactor's help-center opener.
 */
package app.dashboard2

import com.dordatix.dordatix.dashboard.DashboardActivity
import com.dordatix.dordatix.dashboard.moreinfo.MoreInfoView

class MoreInfoListener(@JvmField val activity: DashboardActivity): MoreInfoView.MoreInfoListener  {

    override fun onClose() {
        activity.animateMoreInfo(false, MoreInfoHideListener(activity))
    }

    override fun onLinkClicked(url: String) {
        activity.interactor.openHelpCenterLink(url)
    }
}
