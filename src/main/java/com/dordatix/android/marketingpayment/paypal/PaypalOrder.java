/*
 * Order subtype for PayPal payments, built through a fluent Builder and restored from a Parcel
 * through CREATOR. A newly built order has paymentMethod set to the PayPal codename, while an
 * order read from a Parcel takes its fields from Order's parcel constructor.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.android.marketingpayment.Address;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Order;

/**
 * Plain Java Object for a Paypal order
 */
public class PaypalOrder extends Order {

  private PaypalOrder() {
    super();
    paymentMethod = PaypalCheckoutProvider.CODENAME;
  }

  private PaypalOrder(Parcel in) {
    super(in);
  }

  public static PaypalOrder.Builder builder() {
    return new PaypalOrder.Builder();
  }

  public static final Parcelable.Creator<PaypalOrder> CREATOR = new Parcelable.Creator<PaypalOrder>() {
    @Override
    public PaypalOrder createFromParcel(Parcel in) {
      return new PaypalOrder(in);
    }

    @Override
    public PaypalOrder[] newArray(int size) {
      return new PaypalOrder[size];
    }
  };

  public static class Builder extends Order.Builder {
    /**
     * Each Builder holds one order. Every setter writes into this instance and build returns it,
     * so calling setters after build changes an order already handed out, and repeated builds
     * return the same object.
     */
    PaypalOrder order = new PaypalOrder();

    @Override
    public PaypalOrder build() {
      return order;
    }

    public PaypalOrder.Builder paypalToken(String paypalToken) {
      // The PayPal token is stored in Order's general paymentToken field.
      order.paymentToken = paypalToken;
      return this;
    }

    public PaypalOrder.Builder metadata(Bundle metadata) {
      order.metadata = metadata;
      return this;
    }

    /**
     * The overrides narrow the return type to PaypalOrder.Builder, so chained calls keep access to
     * paypalToken and metadata.
     */
    @Override
    public PaypalOrder.Builder locale(String locale) {
      order.locale = locale;
      return this;
    }

    @Override
    public PaypalOrder.Builder email(String email) {
      order.email = email;
      return this;
    }

    @Override
    public PaypalOrder.Builder shippingAddress(Address shippingAddress) {
      order.shippingAddress = shippingAddress;
      return this;
    }

    @Override
    public PaypalOrder.Builder billingAddress(Address billingAddress) {
      order.billingAddress = billingAddress;
      return this;
    }

    @Override
    public PaypalOrder.Builder country(String country) {
      order.country = country;
      return this;
    }

    @Override
    public PaypalOrder.Builder cart(Cart cart) {
      order.cart = cart;
      return this;
    }
  }
}
