package com.dordatix.android.marketingpayment.stripe;

/**
 * Builds the order sent to the payment backend from the filled card form and the Stripe payment
 * method created for it.
 */
class StripeBackendOrdererUtils {

    /**
     * The billing address falls back to the shipping address when the form has none.
     */
    public static StripeOrder createOrder(StripeOrderFormData formData, String paymentMethodId) {
        return StripeOrder.builder()
                .locale(formData.getLocale())
                .paymentToken(paymentMethodId)
                .cart(formData.getCart())
                .email(formData.getEmail())
                .metadata(formData.getMetadata())
                .country(LocaleUtils.countryFromLocale(formData.getLocale()))
                .shippingAddress(formData.getShippingAddress())
                .billingAddress(formData.getBillingAddress() != null ? formData.getBillingAddress() : formData.getShippingAddress())
                .build();
    }
}
