/*
 * Forwards any click to the wrapped listener, always passing the provider view it was built with
 * instead of the view that was actually clicked.
 */
package app.checkout;

import android.view.View;

import com.dordatix.android.marketingmessaging.checkout.CheckoutProviderView;

public final class CheckoutProviderClickListener implements View.OnClickListener {
    public final CheckoutProviderView view;
    public final View.OnClickListener listener;

    public CheckoutProviderClickListener(CheckoutProviderView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onClick(View clicked) {
        listener.onClick(view);
    }
}
