/*
 * Obtains a PayPal account nonce through Braintree for a client token, price and currency. fetch
 * returns a Cancellable at once and defers all client setup to the main thread. The PayPal
 * listener then maps the outcome onto the caller's callback as success, cancel or error. If the
 * caller cancels before the posted work runs, no client is created and no callback fires.
 */
package com.dordatix.android.marketingpayment.paypal

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.UserCanceledException
import com.dordatix.android.marketingpayment.Cancellable
import com.dordatix.android.marketingpayment.CancellableImpl

class BraintreePaymentNonceFetcherImpl : BraintreePaymentNonceFetcher {

    /**
     * Bound to the main looper, so the Braintree and PayPal clients are built there whichever
     * thread calls fetch.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun fetch(
        activity: AppCompatActivity,
        token: String,
        price: String,
        currency: String,
        callback: BraintreePaymentNonceFetcher.Callback
    ): Cancellable {
        val cancellable = CancellableImpl()
        mainThreadHandler.post {
            if (cancellable.isCancelled) return@post
            val braintreeClient = BraintreeClient(activity, token)
            val payPalClient = PayPalClient(activity, braintreeClient)
            payPalClient.setListener(object : PayPalListener {
                override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                    // A nonce that arrives after cancel, or while the activity is not resumed, is
                    // dropped and reported as a cancel.
                    if (cancellable.isCancelled || activity.lifecycle.currentState != Lifecycle.State.RESUMED) {
                        // Cancelled by the caller or the activity is no longer resumed
                        callback.onCancel()
                    } else {
                        callback.onSuccess(payPalAccountNonce)
                    }
                }

                // Unlike the success path, this one does not check the Cancellable, so a failure
                // after cancel still reaches the callback.
                override fun onPayPalFailure(error: Exception) {
                    if (error is UserCanceledException) {
                        callback.onCancel()
                    } else {
                        callback.onError(error.message)
                    }
                }
            })
            // price is the charge amount. The request requires an editable shipping address and
            // uses the commit user action and sale intent.
            val payPalCheckoutRequest = PayPalCheckoutRequest(price)
            payPalCheckoutRequest.currencyCode = currency
            payPalCheckoutRequest.isShippingAddressRequired = true
            payPalCheckoutRequest.isShippingAddressEditable = true
            payPalCheckoutRequest.userAction = "commit"
            payPalCheckoutRequest.intent = "sale"
            payPalClient.tokenizePayPalAccount(activity, payPalCheckoutRequest)
        }
        return cancellable
    }
}
