/*
 * Carries the outcome of a marketing payment between Android components: success data such as
 * order id, total and currency, error texts with an error flag, and cancel texts with a cancelled
 * flag. Instances come only from Builder, which fills one object through the private static
 * setters, or from a Parcel through CREATOR. The field order in writeToParcel and in the Parcel
 * constructor must stay identical, or every later field is read into the wrong place.
 */
package com.dordatix.android.marketingpayment;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketingPaymentResult implements Parcelable{
  private String checkoutName;
  private String checkoutCodename;
  private String successMessage;
  private String orderId;
  private String errorMessageTitle;
  private String errorMessage;
  private String errorReason;
  private String cancelMessage;
  private String cancelMessageTitle;
  private boolean isCancelled;
  private String currency;
  private float total;
  private boolean hasError;

  /**
   * The Builder assigns fields only through these static setters, and the class offers no public
   * setters, so a result changes only through the Builder that made it.
   */
  private static void setCancelMessage(MarketingPaymentResult result, String cancelMessage) {
    result.cancelMessage = cancelMessage;
  }

  private static void setCancelMessageTitle(MarketingPaymentResult result, String cancelMessageTitle) {
    result.cancelMessageTitle = cancelMessageTitle;
  }

  private static void setCheckoutCodename(MarketingPaymentResult result, String checkoutCodename) {
    result.checkoutCodename = checkoutCodename;
  }

  private static void setCheckoutName(MarketingPaymentResult result, String checkoutName) {
    result.checkoutName = checkoutName;
  }

  private static void setCurrency(MarketingPaymentResult result, String currency) {
    result.currency = currency;
  }

  private static void setErrorMessage(MarketingPaymentResult result, String errorMessage) {
    result.errorMessage = errorMessage;
  }

  private static void setErrorMessageTitle(MarketingPaymentResult result, String errorMessageTitle) {
    result.errorMessageTitle = errorMessageTitle;
  }

  private static void setErrorReason(MarketingPaymentResult result, String errorReason) {
    result.errorReason = errorReason;
  }

  private static void setHasError(MarketingPaymentResult result, boolean hasError) {
    result.hasError = hasError;
  }

  private static void setCancelled(MarketingPaymentResult result, boolean isCancelled) {
    result.isCancelled = isCancelled;
  }

  private static void setOrderId(MarketingPaymentResult result, String orderId) {
    result.orderId = orderId;
  }

  private static void setSuccessMessage(MarketingPaymentResult result, String successMessage) {
    result.successMessage = successMessage;
  }

  private static void setTotal(MarketingPaymentResult result, float total) {
    result.total = total;
  }

  /**
   * Private, so instances come only from Builder or from a Parcel.
   */
  private MarketingPaymentResult(){}

  /**
   * Reads the thirteen fields in exactly the order writeToParcel writes them. A string written as
   * null reads back as null.
   */
  private MarketingPaymentResult(Parcel in) {
    checkoutName = in.readString();
    checkoutCodename = in.readString();
    orderId = in.readString();
    successMessage = in.readString();
    errorMessageTitle = in.readString();
    errorMessage = in.readString();
    errorReason = in.readString();
    cancelMessageTitle = in.readString();
    cancelMessage = in.readString();
    // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads as
    // true.
    isCancelled = in.readByte() != 0;
    hasError = in.readByte() != 0;
    // total and currency come after the two flags, not in declaration order. Moving either read
    // without the matching write shifts every field after it.
    total = in.readFloat();
    currency = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the wire layout: checkoutName, checkoutCodename, orderId, successMessage, the
    // three error strings, cancel title then message, isCancelled, hasError, total, currency.
    dest.writeString(checkoutName);
    dest.writeString(checkoutCodename);
    dest.writeString(orderId);
    dest.writeString(successMessage);
    dest.writeString(errorMessageTitle);
    dest.writeString(errorMessage);
    dest.writeString(errorReason);
    dest.writeString(cancelMessageTitle);
    dest.writeString(cancelMessage);
    dest.writeByte((byte) (isCancelled ? 1 : 0));
    dest.writeByte((byte) (hasError ? 1 : 0));
    dest.writeFloat(total);
    dest.writeString(currency);
  }

  /**
   * Parcelable requires this; Android uses it to rebuild single results and arrays of results from
   * a Parcel.
   */
  public static final Creator<MarketingPaymentResult> CREATOR = new Creator<MarketingPaymentResult>() {
    @Override
    public MarketingPaymentResult createFromParcel(Parcel in) {
      return new MarketingPaymentResult(in);
    }

    @Override
    public MarketingPaymentResult[] newArray(int size) {
      return new MarketingPaymentResult[size];
    }
  };

  public String getCheckoutName() {
    return checkoutName;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getSuccessMessage() {
    return successMessage;
  }

  public boolean isHasError() {
    return hasError;
  }

  public String getErrorMessageTitle() {
    return errorMessageTitle;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getErrorReason() {
    return errorReason;
  }

  public boolean isCancelled() {
    return isCancelled;
  }

  public String getCancelMessageTitle() {
    return cancelMessageTitle;
  }

  public String getCancelMessage() {
    return cancelMessage;
  }

  public String getCheckoutCodename() {
    return checkoutCodename;
  }

  public String getCurrency() {
    return currency;
  }

  public float getTotal() {
    return total;
  }

  /**
   * Each call starts a new result with every string null, both flags false and total 0.0.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The instance being filled. build() hands out this same object, so setter calls made after
     * build() still change it, and two build() calls return the same result.
     */
    MarketingPaymentResult result = new MarketingPaymentResult();

    private Builder(){}

    public Builder checkoutName(String checkoutName) {
      setCheckoutName(result, checkoutName);
      return this;
    }

    public Builder checkoutCodename(String checkoutCodename) {
      setCheckoutCodename(result, checkoutCodename);
      return this;
    }

    public Builder isCancelled(boolean isCancelled) {
      setCancelled(result, isCancelled);
      return this;
    }

    public Builder hasError(boolean hasError) {
      setHasError(result, hasError);
      return this;
    }

    public Builder orderId(String orderId) {
      setOrderId(result, orderId);
      return this;
    }

    public Builder cancelMessage(String cancelMessage) {
      setCancelMessage(result, cancelMessage);
      return this;
    }

    public Builder cancelMessageTitle(String cancelMessageTitle) {
      setCancelMessageTitle(result, cancelMessageTitle);
      return this;
    }

    public Builder successMessage(String successMessage) {
      setSuccessMessage(result, successMessage);
      return this;
    }

    public Builder total(float total) {
      setTotal(result, total);
      return this;
    }

    public Builder currency(String currency) {
      setCurrency(result, currency);
      return this;
    }

    public Builder errorMessageTitle(String errorMessageTitle) {
      setErrorMessageTitle(result,errorMessageTitle);
      return this;
    }

    public Builder errorMessage(String errorMessage) {
      setErrorMessage(result, errorMessage);
      return this;
    }

    public Builder errorReason(String errorReason) {
      setErrorReason(result, errorReason);
      return this;
    }

    public MarketingPaymentResult build() {
      return result;
    }
  }
}
