/*
 * Turns a Braintree PayPal nonce, the cart, metadata and a locale string into a PaypalOrder. The
 * locale is mapped to a country code, and the nonce's shipping and billing PostalAddress values
 * are converted to Address objects, with every missing field replaced by an empty string. Billing
 * falls back to shipping when PayPal gives no billing address.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.os.Bundle;

import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.PostalAddress;
import com.dordatix.android.marketingpayment.Address;
import com.dordatix.android.marketingpayment.Cart;

import java.util.Locale;


class PaypalBackendOrdererUtils {
    /**
     * The input must be non-null. First looks for an available Locale whose toString equals it
     * ignoring case, so "en_us" matches en_US and returns "US". Otherwise it takes the text after
     * the last underscore and returns the country of the first available locale whose country
     * equals it ignoring case. It returns null when neither pass matches.
     */
    private static String countryFromLocale(String localeStr) {
        Locale[] locales2 = Locale.getAvailableLocales();
        for (Locale locale : locales2) {
            if (locale.toString().toLowerCase().equals(localeStr.toLowerCase())) {
                return locale.getCountry();
            }
        }
        String[] localeSegments = localeStr.split("_");
        if (localeSegments.length == 0) {
            return null;
        }
        String lastSegment = localeSegments[localeSegments.length - 1];
        for (Locale locale2 : locales2) {
            if (locale2.getCountry().toLowerCase().equals(lastSegment.toLowerCase())) {
                return locale2.getCountry();
            }
        }
        return null;
    }

    public static PaypalOrder createOrder(Cart cart, PaymentMethodNonce paymentMethodNonce, Bundle metadata, String locale) {
        String country = countryFromLocale(locale);
        // The nonce must be a PayPalAccountNonce, or the cast throws ClassCastException.
        PayPalAccountNonce payPalAccountNonce = (PayPalAccountNonce) paymentMethodNonce;
        Address shipping = getShippingAddress(payPalAccountNonce, payPalAccountNonce.getShippingAddress());
        // The same converter handles billing; despite its name it converts any PostalAddress.
        Address billing = getShippingAddress(payPalAccountNonce, payPalAccountNonce.getBillingAddress());
        if (billing == null) {
            billing = shipping;
        }
        // The nonce's string is sent as the PayPal token, and country may be null when the locale
        // has no match.
        return PaypalOrder.builder().email(payPalAccountNonce.getEmail()).country(country).locale(locale).metadata(metadata).paypalToken(paymentMethodNonce.getString()).shippingAddress(shipping).billingAddress(billing).cart(cart).build();
    }

    /**
     * Returns null only when the address is null; otherwise every field of the Address is
     * non-null.
     */
    private static Address getShippingAddress(PayPalAccountNonce paypalNonce, PostalAddress paypalAddress) {
        if (paypalAddress == null) {
            return null;
        }
        String streetAddress = paypalAddress.getStreetAddress();
        // The extended address goes on a new line after the street, so "1 Main St" and "Apt 2"
        // become "1 Main St\nApt 2".
        if (paypalAddress.getExtendedAddress() != null && !paypalAddress.getExtendedAddress().isEmpty()) {
            streetAddress = new StringBuilder(streetAddress).append("\n").append(paypalAddress.getExtendedAddress()).toString();
        }
        String firstname = paypalNonce.getFirstName();
        String lastname = paypalNonce.getLastName();
        // The recipient name replaces the account's names only when it splits into exactly two
        // space-separated parts: "Ann Lee" gives Ann and Lee, while "Ann Marie Lee" keeps the
        // account names.
        if (paypalAddress.getRecipientName() != null) {
            String[] splitNames = paypalAddress.getRecipientName().split(" ");
            if (splitNames.length == 2) {
                firstname = splitNames[0];
                lastname = splitNames[1];
            }
        }
        String phoneNumber = null;
        // The address phone wins when non-empty; otherwise the account phone is used.
        if (paypalAddress.getPhoneNumber() != null && !paypalAddress.getPhoneNumber().isEmpty()) {
            phoneNumber = paypalAddress.getPhoneNumber();
        }
        if (phoneNumber == null) {
            phoneNumber = paypalNonce.getPhone();
        }
        // Company is always empty, and each null part becomes an empty string.
        return Address.builder().firstName(firstname == null ? "" : firstname).lastName(lastname == null ? "" : lastname).company("").street(streetAddress == null ? "" : streetAddress).city(paypalAddress.getLocality() != null ? paypalAddress.getLocality() : "").region(paypalAddress.getRegion() != null ? paypalAddress.getRegion() : "").telephone(phoneNumber == null ? "" : phoneNumber).postcode(paypalAddress.getPostalCode() != null ? paypalAddress.getPostalCode() : "").countryId(paypalAddress.getCountryCodeAlpha2() != null ? paypalAddress.getCountryCodeAlpha2() : "").build();
    }

    public PaypalBackendOrdererUtils() {
    }
}
