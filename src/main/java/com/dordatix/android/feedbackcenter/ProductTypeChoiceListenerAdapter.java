package com.dordatix.android.feedbackcenter;

/**
 * Implements ChoiceAdapter's listener and keeps the given ProductTypeChoiceView.
 */
public final class ProductTypeChoiceListenerAdapter implements ChoiceAdapter.ChoiceAdapterListener {

    public final ProductTypeChoiceView view;

    public ProductTypeChoiceListenerAdapter(ProductTypeChoiceView view) {
        this.view = view;
    }
}
