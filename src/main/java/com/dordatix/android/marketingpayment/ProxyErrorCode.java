package com.dordatix.android.marketingpayment;

/**
 * Errors reported by the payment proxy of the marketing backend. Each carries the string
 * resource that explains it to the user.
 */
public enum ProxyErrorCode {
    UNKNOWN(R.string.MP__SHOP_IN_APP_CHECKOUT_ERROR_UNKNOWN),
    PAYMENT_ERROR(R.string.MP__SHOP_IN_APP_CHECKOUT_ERROR_PAYMENT),
    IN_PROGRESS(R.string.MP__SHOP_IN_APP_CHECKOUT_IN_PROGRESS),
    NOT_PROCEEDED(R.string.MP__SHOP_IN_APP_CHECKOUT_NOT_PROCEEDED),
    PRODUCT_OUT_OF_STOCK(R.string.MP__SHOP_IN_APP_CHECKOUT_PRODUCT_OUT_OF_STOCK),
    WRONG_SHIPPING_ADDRESS(R.string.MP__SHOP_IN_APP_CHECKOUT_WRONG_SHIPPING_ADDRESS);

    private final int explanation;

    ProxyErrorCode(int explanation) {
        this.explanation = explanation;
    }

    /**
     * String resource id of the message shown for this error.
     */
    public int getExplanation() {
        return explanation;
    }
}
