/*
 * Click handler bound to one checkout view and one product list: whichever view is clicked, it
 * hides that checkout view's pay button and passes the stored list to its addProviders.
 */
package app.checkout;

import android.view.View;

import com.dordatix.android.marketingmessaging.checkout.CheckoutView;

import java.util.List;

public final class CheckoutClickListener implements View.OnClickListener {
    public final CheckoutView checkoutView;
    public final List products;

    public CheckoutClickListener(CheckoutView checkoutView, List products) {
        this.checkoutView = checkoutView;
        this.products = products;
    }

    @Override
    public final void onClick(View clicked) {
        CheckoutView checkoutView = this.checkoutView;
        // This hides the pay button before adding the stored products as providers.
        checkoutView.payButton.setVisibility(View.GONE);
        checkoutView.addProviders(products);
    }
}
