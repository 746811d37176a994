/*
 * Turns spinner selections into ProductListener quantity callbacks for one ProductView, reading
 * and updating that view's public fields.
 */
package com.dordatix.android.marketingmessaging.message.details.product;

import android.view.View;
import android.widget.AdapterView;

public final class QuantityChangeListener implements AdapterView.OnItemSelectedListener {

    public final ProductView productView;

    public QuantityChangeListener(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips selections while the spinner is hidden, such as the reset done when quantity 0 is
        // bound.
        if (productView.quantitySpinner.getVisibility() != View.VISIBLE) {
            return;
        }
        int selectedQuantity = productView.quantityOptions[position];
        // Only a value that differs from currentQuantity is reported; it is then stored, so a
        // repeated selection is not reported again.
        if (productView.currentQuantity != selectedQuantity) {
            productView.listener.onQuantityChanged(productView.product, selectedQuantity);
            productView.currentQuantity = selectedQuantity;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
