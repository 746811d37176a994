package app.productdetails;

import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;

/**
 * The activity component injects the product details screen through this; ProductDetailsBaseActivity
 * casts the generated component to it.
 */
public interface ProductDetailsActivityInjector {
    void injectProductDetailsActivity(ProductDetailsActivity activity);
}
