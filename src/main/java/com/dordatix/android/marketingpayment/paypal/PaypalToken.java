/*
 * Parcelable holder of a single token string, made through its Builder and rebuilt from a Parcel
 * through CREATOR. The token is the only value written and read, so writeToParcel and the parcel
 * constructor must stay in step.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain Java Object for a Paypal token
 */
public class PaypalToken implements Parcelable {

  private String token;

  private PaypalToken() {}

  private PaypalToken(Parcel in) {
    token = in.readString();
  }

  public static final Creator<PaypalToken> CREATOR = new Creator<PaypalToken>() {
    @Override
    public PaypalToken createFromParcel(Parcel in) {
      return new PaypalToken(in);
    }

    @Override
    public PaypalToken[] newArray(int size) {
      return new PaypalToken[size];
    }
  };

  public static PaypalToken.Builder builder() {
    return new PaypalToken.Builder();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getToken() {
    return token;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    PaypalToken that = (PaypalToken) o;

    // Two tokens are equal when both strings are null or both are equal. hashCode uses 0 for null,
    // so it stays consistent with this rule.
    return token != null ? token.equals(that.token) : that.token == null;
  }

  @Override
  public int hashCode() {
    return token != null ? token.hashCode() : 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(token);
  }

  /**
   * Pattern Builder for {@link PaypalToken}
   */
  public static class Builder {
    /**
     * build returns this same instance each time, so a later token call also changes tokens
     * already built.
     */
    private final PaypalToken paypalToken = new PaypalToken();

    public PaypalToken.Builder token(final String token) {
      paypalToken.token = token;
      return this;
    }

    public PaypalToken build() {
      return paypalToken;
    }
  }
}
