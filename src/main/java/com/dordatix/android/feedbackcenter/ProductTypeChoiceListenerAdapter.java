package com.dordatix.android.feedbackcenter;

/**
 * Listener of the product type chooser; keeps the rating view that shows it.
 */
public final class ProductTypeChoiceListenerAdapter {

    public final RatingView view;

    public ProductTypeChoiceListenerAdapter(RatingView view) {
        this.view = view;
    }

    /** The chosen product types leave the card and the rating starts for them. */
    public void onProductTypesSelected(ProductTypes productTypes) {
        view.getCardLayout().removeView(view.getProductTypeView());
        view.showRating(productTypes);
    }
}
