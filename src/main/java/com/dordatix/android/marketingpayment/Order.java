/*
 * Describes an order to place: contact email, country, locale, shipping and billing addresses, the
 * cart, payment method and token, plus a metadata Bundle. Gson maps metadata, token and
 * payment_method by those JSON names. Orders come from Builder or from a Parcel. equals and
 * hashCode cover seven fields and leave out metadata and paymentToken.
 */
package com.dordatix.android.marketingpayment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Order implements Parcelable {

  protected String email;
  protected String country;
  protected Address shippingAddress;
  protected Address billingAddress;
  protected Cart cart;
  protected String locale;

  @SerializedName("metadata")
  protected Bundle metadata;

  @SerializedName("token")
  protected String paymentToken;

  @SerializedName("payment_method")
  protected String paymentMethod;

  /**
   * Starts metadata as an empty Bundle, so it is non-null before any Builder call; every other
   * field stays null.
   */
  public Order() {
    super();
    metadata = new Bundle();
  }

  /**
   * Reads in the same order writeToParcel writes; any change to one side must be mirrored on the
   * other.
   */
  public Order(Parcel source) {
    email = source.readString();
    country = source.readString();
    paymentMethod = source.readString();
    // Nested Parcelables need a class loader that can find their class when they are unmarshalled.
    shippingAddress = source.readParcelable(Address.class.getClassLoader());
    billingAddress = source.readParcelable(Address.class.getClassLoader());
    cart = source.readParcelable(Cart.class.getClassLoader());
    locale = source.readString();
    metadata = source.readBundle(String.class.getClassLoader());
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Wire layout: email, country, paymentMethod, shipping address, billing address, cart, locale,
    // metadata.
    dest.writeString(this.email);
    dest.writeString(this.country);
    dest.writeString(this.paymentMethod);
    // writeParcelable also accepts null, so a missing address or cart reads back as null.
    dest.writeParcelable(this.shippingAddress, flags);
    dest.writeParcelable(this.billingAddress, flags);
    dest.writeParcelable(this.cart, flags);
    dest.writeString(this.locale);
    dest.writeBundle(this.metadata);
  }

  public static final Creator<Order> CREATOR = new Creator<Order>() {
    @Override
    public Order createFromParcel(Parcel source) {
      return new Order(source);
    }

    @Override
    public Order[] newArray(int size) {
      return new Order[size];
    }
  };

  public Address getBillingAddress() {
    return billingAddress;
  }

  public Cart getCart() {
    return cart;
  }

  public String getCountry() {
    return country;
  }

  public String getEmail() {
    return email;
  }

  public String getLocale() {
    return locale;
  }

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public String getPaymentToken() {
    return paymentToken;
  }

  public Address getShippingAddress() {
    return shippingAddress;
  }

  /**
   * Fills one Order made by new Order(), so metadata starts empty. Its seven setters do not cover
   * paymentToken or metadata.
   */
  public static class Builder {

    private Order order;

    public Builder() {
      order = new Order();
    }

    public Builder billingAddress(Address billingAddress) {
      order.billingAddress = billingAddress;
      return this;
    }

    public Builder cart(Cart cart) {
      order.cart = cart;
      return this;
    }

    public Builder country(String country) {
      order.country = country;
      return this;
    }

    public Builder email(String email) {
      order.email = email;
      return this;
    }

    public Builder locale(String locale) {
      order.locale = locale;
      return this;
    }

    public Builder paymentMethod(String paymentMethod) {
      order.paymentMethod = paymentMethod;
      return this;
    }

    public Builder shippingAddress(Address shippingAddress) {
      order.shippingAddress = shippingAddress;
      return this;
    }



    /**
     * Returns the builder's own Order, so setter calls made later still change it.
     */
    public Order build() {
      return order;
    }
  }


  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    Order order = (Order) object;

    // Each field check treats two nulls as equal and a null against a value as unequal.
    if (email != null ? !email.equals(order.email) : order.email != null) {
      return false;
    }
    if (country != null ? !country.equals(order.country) : order.country != null) {
      return false;
    }
    if (paymentMethod != null ? !paymentMethod.equals(order.paymentMethod) : order.paymentMethod != null) {
      return false;
    }
    if (shippingAddress != null ? !shippingAddress.equals(order.shippingAddress) : order.shippingAddress != null) {
      return false;
    }
    if (billingAddress != null ? !billingAddress.equals(order.billingAddress) : order.billingAddress != null) {
      return false;
    }
    if (locale != null ? !locale.equals(order.locale) : order.locale != null) {
      return false;
    }
    return cart != null ? cart.equals(order.cart) : order.cart == null;

  }

  @Override
  public int hashCode() {
    // Combines the same seven fields as equals, using the multiplier 31 with null counting as 0,
    // so equal orders always get equal hashes.
    int result = email != null ? email.hashCode() : 0;
    result = 31 * result + (country != null ? country.hashCode() : 0);
    result = 31 * result + (paymentMethod != null ? paymentMethod.hashCode() : 0);
    result = 31 * result + (shippingAddress != null ? shippingAddress.hashCode() : 0);
    result = 31 * result + (billingAddress != null ? billingAddress.hashCode() : 0);
    result = 31 * result + (locale != null ? locale.hashCode() : 0);
    result = 31 * result + (cart != null ? cart.hashCode() : 0);
    return result;
  }
}
