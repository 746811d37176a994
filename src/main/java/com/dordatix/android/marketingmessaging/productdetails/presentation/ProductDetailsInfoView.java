/*
 * A ProductView whose two-argument constructor supplies R.attr.mmMarketingMessagingStyle as the
 * default style attribute, so when inflated from XML it picks up the theme's marketing messaging
 * style.
 */
package com.dordatix.android.marketingmessaging.productdetails.presentation;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.dordatix.R;

public class ProductDetailsInfoView extends ProductView {
    public ProductDetailsInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public ProductDetailsInfoView(Context context, AttributeSet attrs, int attrsId) {
        super(context, attrs, attrsId);
    }
}
