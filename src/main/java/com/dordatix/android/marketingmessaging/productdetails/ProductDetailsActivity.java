/*
 * Shows one product's detail page. It reads the product, locale and currency from the launching
 * Intent, links a ProductDetailsHolder to this activity, and binds a reduced copy of the product
 * into the info view. When the detail view's video surface is ready, r_2 runs with the product and
 * locale. Adding to cart returns the product and its list position as the activity result and
 * closes the screen. The lifecycle methods pause, resume and release the detail view's
 * MediaPlayer.
 */
package com.dordatix.android.marketingmessaging.productdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.internal.common.r_2;
import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailView;
import com.dordatix.android.marketingmessaging.productdetails.presentation.ProductDetailsInfoView;
import com.dordatix.dordatix.R;

import java.util.Currency;

import app.tasks.ProductDetailsBaseActivity;
import app.productdetails.ProductDetailsContract;
import app.productdetails.ProductDetailsHolder;
import marketing2.MarketingClient;

public class ProductDetailsActivity extends ProductDetailsBaseActivity implements ProductDetailsContract {

    public static final int DEFAULT_POSITION = 0;

    public ProductDetailsHolder presenter;
    public ProductDetailView detailView;
    public TabLayout tabLayout;
    public MarketingClient model;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketingProduct product = getIntent().getParcelableExtra("com.dordatix.android.marketingmessaging#product");
        String mnuLocale = getIntent().getStringExtra("com.dordatix.android.marketingmessaging#news_locale");
        Currency currency = (Currency) getIntent().getSerializableExtra("com.dordatix.android.marketingmessaging#currency");

        ProductDetailsHolder holder = new ProductDetailsHolder();
        // The holder takes whatever the model field holds at this point, and activity is set to
        // this screen so that callbacks can reach it later.
        holder.marketingClient = model;
        presenter = holder;
        holder.activity = this;

        setContentView(R.layout.mm_activity_product_details);
        detailView = findViewById(R.id.mm_activity_product_details_detail);
        final ProductDetailsInfoView infoView = findViewById(R.id.mm_activity_product_details_info);
        tabLayout = findViewById(R.id.mm_view_product_details_info_tabs);

        // r_2 runs at once if the TextureView already has a surface, otherwise when one becomes
        // available; see setReadyListener.
        detailView.setReadyListener(new r_2(this, product, mnuLocale, 1));
        // Only onAddToCartClicked does anything; the other three callbacks are empty.
        ProductView.ProductListener listener = new ProductView.ProductListener() {
            public void onLearnMoreClicked(MarketingProduct product) {
            }

            public void onAddToCartClicked(MarketingProduct product) {
                ProductDetailsHolder currentPresenter = presenter;
                // Falls back to position 0 when the Intent has no position extra.
                int position = getIntent().getIntExtra("com.dordatix.android.marketingmessaging#position", 0);
                // Returns the product and its list position to the caller
                Intent intent = new Intent();
                intent.putExtra("com.dordatix.android.marketingmessaging#product", product);
                intent.putExtra("com.dordatix.android.marketingmessaging#position", position);
                // The presenter's activity is this screen (set at holder.activity = this), so the
                // result is delivered to whoever started it.
                Activity activity = (ProductDetailsActivity) currentPresenter.activity;
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            public void onProductClicked(MarketingProduct product) {
            }

            public void onQuantityChanged(MarketingProduct product, int newQuantity) {
            }
        };
        // Shown copy has no section and no product info link
        MarketingProduct mockProduct = new MarketingProduct();
        // The Intent must carry a product extra, because a null product throws
        // NullPointerException on the first getter here.
        MarketingProduct.setThumbnailUrl(mockProduct, product.getThumbnailUrl());
        MarketingProduct.setSku(mockProduct, product.getSku());
        MarketingProduct.setTitle(mockProduct, product.getTitle());
        MarketingProduct.setPrice(mockProduct, product.getPrice());
        MarketingProduct.setOldPrice(mockProduct, product.getOldPrice());
        MarketingProduct.clearSection(mockProduct);
        MarketingProduct.clearProductInfoAvailable(mockProduct);
        // The copy is bound at position 0, priced in the currency taken from the Intent.
        infoView.bindProduct(mockProduct, 0, currency);
        infoView.setListener(listener);
    }

    @Override
    public final void onDestroy() {
        // Clears the info listener before pausing and releasing so no callback fires on a released
        // player. The reference itself is left set.
        if (detailView.mediaPlayer.get() != null) {
            detailView.mediaPlayer.get().setOnInfoListener(null);
            detailView.mediaPlayer.get().pause();
            detailView.mediaPlayer.get().release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses only while the playing flag is set and leaves the flag unchanged, so onResume can
        // restart the same video.
        if (detailView.mediaPlayer.get() != null && detailView.playing.get()) {
            detailView.mediaPlayer.get().pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (detailView.mediaPlayer.get() != null && detailView.playing.get()) {
            detailView.mediaPlayer.get().start();
        }
    }
}
