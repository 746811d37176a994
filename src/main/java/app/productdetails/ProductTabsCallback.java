/*
 * Turns the marketing client's product results into UI work on the product details activity. A
 * loaded list gets one tab per product when it holds two or more products, then a MultiActionTask;
 * no data gets an ActivationPromptTask. Every view change goes through runOnUiThread, and nothing
 * happens while the holder's activity is null.
 */
package app.productdetails;

import com.google.android.material.tabs.TabLayout;
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.google.common.collect.ImmutableList;

import app.tasks.ActivationPromptTask;
import app.tasks.MultiActionTask;
import app.tasks.SelectTabTask;
import app.tasks.TabSelectionListener;

import content.ContentInfo;

import marketing2.MarketingClient;

public final class ProductTabsCallback implements MarketingClient.MarketingCallback {

    public final ProductDetailsHolder holder;

    public /* synthetic */ ProductTabsCallback(ProductDetailsHolder productDetailsHolder) {
        this.holder = productDetailsHolder;
    }

    @Override
    public final void onProductsLoaded(ImmutableList immutableList) {
        ProductDetailsContract channelsViewBridge = this.holder.activity;
        if (channelsViewBridge != null) {
            // The contract is taken to be a ProductDetailsActivity; any other implementation
            // throws ClassCastException here.
            ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) channelsViewBridge;
            // A list of one product, or none, shows no tabs; with one item only the
            // MultiActionTask below runs.
            if (immutableList.size() > 1) {
                for (ContentInfo model : (ImmutableList<ContentInfo>) immutableList) {
                    // The tab object is created here; SelectTabTask receives it with its product
                    // and runs on the UI thread.
                    TabLayout.Tab tab = productDetailsActivity.tabLayout.newTab();
                    productDetailsActivity.runOnUiThread(new SelectTabTask(productDetailsActivity, tab, model));
                }
                productDetailsActivity.runOnUiThread(new com.google.firebase.perf.metrics.ShowTabsTask(productDetailsActivity, 1));
                productDetailsActivity.tabLayout.addOnTabSelectedListener(new TabSelectionListener(productDetailsActivity));
            }
            productDetailsActivity.runOnUiThread(new MultiActionTask(0, productDetailsActivity, immutableList));
        }
    }

    @Override
    public final void onNoData() {
        ProductDetailsContract channelsViewBridge = this.holder.activity;
        if (channelsViewBridge != null) {
            ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) channelsViewBridge;
            productDetailsActivity.runOnUiThread(new ActivationPromptTask(productDetailsActivity, 0));
        }
    }
}
