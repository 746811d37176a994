package com.google.android.material.textfield;

import android.view.View;

import com.dordatix.android.marketingmessaging.checkout.CheckoutProviderView;
import com.dordatix.android.marketingmessaging.checkout.CheckoutView;

import com.dordatix.android.wifi.connectivity.ConnectivityDialogFragment;
import com.dordatix.android.wifi.connectivity.InternetConnectivityStatusView;

/**
 * The app's own click listener under this package name (not a class of the Material library).
 * Kind 1 is a payment provider's button of the marketing checkout bar (CheckoutView.addProviders).
 * Kind 2 is the done button of the connectivity status view: it closes the sheet that shows it.
 */
public final class CheckoutOrDoneClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CheckoutOrDoneClickListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View v) {
        if (this.kind == 1) {
            // A payment provider of the marketing checkout bar: its listener is read at click time.
            final CheckoutView checkoutView = (CheckoutView) this.target;
            final CheckoutView.OnCheckoutListener listener = checkoutView.getListener();
            if (listener != null) {
                listener.onPaymentCheckoutRequest(((CheckoutProviderView) v).getCheckoutProvider());
            }
            return;
        }
        if (this.kind == 2) {
            final InternetConnectivityStatusView.StatusListener listener = ((InternetConnectivityStatusView) this.target).listener;
            // With no listener set, the click does nothing.
            if (listener != null) {
                ((ConnectivityDialogFragment.StatusViewListener) listener).dialog.dismiss();
            }
            return;
        }
        throw new IllegalStateException("Unknown click kind " + this.kind);
    }
}
