/*
 * Routes a click to the Stripe checkout form's submit handler or to the dashboard's payment
 * settings, chosen by action.
 */
package com.dordatix.android.marketingpayment.stripe

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.dordatix.dashboard.DashboardActivity

class StripeCheckoutClickListener(
    @JvmField val host: AppCompatActivity,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // action 0 targets the Stripe checkout form, any other value the dashboard
        when (action) {
            // host must match action; a mismatch throws ClassCastException in either branch.
            0 -> FormConfirmationView.onSubmitClicked(host as StripeCheckoutActivity, v)
            else -> (host as DashboardActivity).getViewModel().openPaymentSettings()
        }
    }
}
