/*
 * Shared state for ProductTabsCallback, which drops results while activity is null.
 */
package app.productdetails;

import marketing2.MarketingClient;

public final class ProductDetailsHolder {

    public ProductDetailsContract activity;
    public MarketingClient marketingClient;
}
