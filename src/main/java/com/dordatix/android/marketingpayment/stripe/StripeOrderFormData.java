/*
 * Holds one checkout attempt's state, shared by reference between StripeCheckoutActivity, its step
 * views and the interactor. The order fields are final and set once from the screen's extras. The
 * contact and card fields start null and are filled, or for the card cleared, as the user moves
 * through the steps. readyForOrder tells whether everything needed to pay has been gathered.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.os.Bundle;

import com.dordatix.android.marketingpayment.Address;
import com.dordatix.android.marketingpayment.Cart;

/**
 * What the card checkout form has gathered so far: the order it pays (fixed when the screen
 * starts) and what the user typed step by step (contact, card).
 */
public class StripeOrderFormData {
    /**
     * Set once in the constructor; each may be null, or price 0, when its extra was missing.
     */
    private final String codename;
    private final String locale;
    private final float price;
    private final String currency;
    private final Cart cart;
    private final String publishableKey;
    private final Bundle metadata;

    /**
     * Null until the matching step sets it; moveToPaymentStep sets the card number, expiry and CVV
     * back to null.
     */
    private String email;
    private Address shippingAddress;
    private Address billingAddress;
    private String cardNumber;
    private String cardHolder;
    private String cardExpiracyMonth;
    private String cardExpiracyYear;
    private String cardCVV;

    public StripeOrderFormData(String codename, String locale, float price, String currency, Cart cart, String publishableKey, Bundle metadata) {
        this.codename = codename;
        this.locale = locale;
        this.price = price;
        this.currency = currency;
        this.cart = cart;
        this.publishableKey = publishableKey;
        this.metadata = metadata;
    }

    /**
     * True once every step has been filled: contact, addresses and the whole card.
     */
    public boolean readyForOrder() {
        // Only null checks: empty strings pass. The card holder is not required, and
        // publishableKey is the only order field checked.
        return email != null && shippingAddress != null && billingAddress != null && cardNumber != null
                && cardExpiracyMonth != null && cardExpiracyYear != null && cardCVV != null && publishableKey != null;
    }

    public String getCodename() {
        return codename;
    }

    public String getLocale() {
        return locale;
    }

    public float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public Cart getCart() {
        return cart;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    public Bundle getMetadata() {
        return metadata;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(Address billingAddress) {
        // StripeCheckoutActivity.moveToNextStep sets this to the shipping address when the contact
        // step leaves it null.
        this.billingAddress = billingAddress;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardExpiracyMonth() {
        return cardExpiracyMonth;
    }

    public void setCardExpiracyMonth(String cardExpiracyMonth) {
        this.cardExpiracyMonth = cardExpiracyMonth;
    }

    public String getCardExpiracyYear() {
        return cardExpiracyYear;
    }

    public void setCardExpiracyYear(String cardExpiracyYear) {
        this.cardExpiracyYear = cardExpiracyYear;
    }

    public String getCardCVV() {
        return cardCVV;
    }

    public void setCardCVV(String cardCVV) {
        this.cardCVV = cardCVV;
    }
}
