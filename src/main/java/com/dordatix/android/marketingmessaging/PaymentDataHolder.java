package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.Product;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * Manipulate all necessary data to handle marketing payment
 * Convert MarketingProduct to Product and update cart when user remove or add product to his cart
 */
class PaymentDataHolder {

    /**
     * Cart with all user's selected products
     */
    private Cart cart;

    /**
     * Currency of the prices
     */
    private Currency currency;

    /**
     * Locale of the payment
     */
    private String locale;

    /**
     * All available payment providers
     */
    private List<CheckoutProvider> availableCheckoutProviders;

    /**
     * Product catalog of the campaign
     */
    private List<MarketingProduct> catalog;


    /**
     * The cart is rebuilt through its builder rather than stored as given; later updates assign a
     * new cart to this field instead of changing the one passed in.
     */
    PaymentDataHolder(Cart cart, Currency currency, String locale, List<CheckoutProvider> availableCheckoutProviders,
                      List<MarketingProduct> productCatalog) {
        this.cart = Cart.builder()
                .copy(cart)
                .build();

        this.currency = currency;
        this.locale = locale;
        this.availableCheckoutProviders = availableCheckoutProviders;
        this.catalog = productCatalog;
    }

    Cart getCart() {
        return cart;
    }

    Currency getCurrency() {
        return currency;
    }

    String getLocale() {
        return locale;
    }

    List<MarketingProduct> getCatalog() {
        return catalog;
    }

    /**
     * Compute total shopping cart price
     *
     * @return total cart price
     */
    Float getTotal() {
        // Summed as a double, then narrowed to float for callers.
        return (float) computePrice(getCatalog(), getCart());
    }

    /**
     * Compute shopping cart total price
     *
     * @param skus {@link MarketingProduct} list of available products
     * @param cart {@link Cart} shopping cart
     * @return sum of all products price in cart
     */
    private double computePrice(List<MarketingProduct> skus, Cart cart) {
        // Example: 2 of a 9.99 sku plus 1 of a 5.00 sku gives 24.98; an empty cart gives 0.
        double price = 0;
        for (Map.Entry<String, Integer> item : cart.getItems().entrySet()) {
            double quantity = item.getValue();
            // Skus missing from the catalog are priced at 0, so they add nothing.
            double unitPrice = getPriceForSku(skus, item.getKey());
            price += (quantity * unitPrice);
        }

        return price;
    }

    /**
     * Find {@link MarketingProduct} price from given sku
     *
     * @param skus {@link MarketingProduct} available products list
     * @param sku {@link MarketingProduct} product sku
     * @return Product price from sku or 0 if not found
     */
    private Double getPriceForSku(List<MarketingProduct> skus, String sku) {
        // Linear scan; with duplicate skus the first catalog entry wins. Cart skus must be
        // non-null, since equals is called on them.
        for (MarketingProduct product : skus) {
            if (sku.equals(product.getSku())) {
                return product.getPrice();
            }
        }

        return 0d;
    }


    /**
     * Change quantity of the {@link MarketingProduct} in cart
     *
     * @param campaignProduct product to update
     * @param newManualInput_quantity new quantity, the product is removed when not positive
     */
    void updateProduct(MarketingProduct campaignProduct, int newManualInput_quantity) {
        // Removing first makes the new quantity replace the old one rather than depend on how add
        // treats an existing sku.
        Cart.Builder nextCartBuilder = Cart.builder().copy(cart).remove(campaignProduct.getSku());
        // Zero or a negative quantity leaves the sku out entirely, which isCartEmpty then
        // reflects.
        if (newManualInput_quantity > 0) {
            nextCartBuilder.add(campaignProduct.getSku(), newManualInput_quantity);
        }
        cart = nextCartBuilder.build();
    }

    boolean isCartEmpty() {
        return cart.getItems().isEmpty();
    }

    List<CheckoutProvider> getAvailableCheckouts() {
        return availableCheckoutProviders;
    }

    public void clearCart() {
        cart = Cart.builder().build();
    }

    /**
     * Format {@link MarketingProduct} to {@link Product}
     *
     * @return list of {@link Product}
     */
    List<Product> getProductCatalog() {
        // A fresh list on each call, in catalog order.
        List<Product> products = new ArrayList<>();
        for (MarketingProduct item : catalog) {
            products.add(
                    Product.builder()
                            .title(item.getTitle())
                            .sku(item.getSku())
                            .oldPrice(item.getOldPrice())
                            .price(item.getPrice())
                            .thumbnailUrl(item.getThumbnailUrl()).build());
        }
        return products;
    }
}
