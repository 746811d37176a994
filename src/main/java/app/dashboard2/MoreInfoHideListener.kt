/*
 * Once the more-info hide animation ends, sets the more-info view to INVISIBLE, so it is no longer
 * shown but still keeps its layout space.
 */
package app.dashboard2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dordatix.dordatix.dashboard.DashboardActivity

class MoreInfoHideListener(@JvmField val activity: DashboardActivity): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.activityDashboardMoreInfoView.visibility = View.INVISIBLE
    }
}
