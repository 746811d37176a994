/*
 * Shared click handler whose action code decides what a tap does. Code 0 passes the model shown in
 * a ProductView to that view's listener, and any other code opens the checkout terms page. The
 * target object is cast without a check, so it must match the code.
 */
package ui.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordatix.android.kit.weather.management.product.ProductView;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.android.marketingmessaging.checkout.CheckoutView;
import com.dordatix.dordatix.R;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * 0 for product selection; every other value opens the terms link.
     */
    public final int actionId;
    /**
     * A ProductView for code 0, otherwise a Context.
     */
    public final Object target;

    public ClickActionListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ProductView productView = (ProductView) obj;
                ProductView.ProductListener productListener = productView.productListener;
                // Nothing happens unless both a listener and a model are set.
                if (productListener != null) {
                    WeatherModule weatherModule = productView.viewModel;
                    if (weatherModule != null) {
                        productListener.onProductSelected(weatherModule);
                        return;
                    }
                    return;
                }
                return;
            default:
                Context context = (Context) obj;
                int defaultValue = CheckoutView.defaultValue;
                // Opens the link stored in mm_checkout_terms_url with a view intent; startActivity
                // throws ActivityNotFoundException if no app can handle it.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.mm_checkout_terms_url))));
                return;
        }
    }

}
