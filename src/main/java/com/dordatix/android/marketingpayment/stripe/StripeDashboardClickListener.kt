/*
 * Routes a click to the Stripe checkout form's other-card handler or hides the dashboard's
 * more-info view, chosen by action.
 */
package com.dordatix.android.marketingpayment.stripe

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.dordatix.dashboard.DashboardActivity
import app.dashboard2.MoreInfoHideListener

class StripeDashboardClickListener(
    @JvmField val host: AppCompatActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // action 0 targets the Stripe checkout form, any other value the dashboard
        when (action) {
            0 -> FormConfirmationView.onOtherCardClicked(host as StripeCheckoutActivity, v)
            else -> {
                val activity = host as DashboardActivity
                // The cast throws ClassCastException if host is not a DashboardActivity. The hide
                // listener is given that same activity.
                activity.setMoreInfoVisible(false, MoreInfoHideListener(activity))
            }
        }
    }
}
