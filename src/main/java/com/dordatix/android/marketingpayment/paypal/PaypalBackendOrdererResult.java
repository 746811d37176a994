/*
 * Parcelable holder for the order id of a PayPal order. Gson fills orderId from the JSON key
 * "orderId", the Builder sets it in code, and the parcel constructor restores it after transport.
 * Equality and hash code depend only on orderId.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PaypalBackendOrdererResult implements Parcelable {
    public static final Parcelable.Creator<PaypalBackendOrdererResult> CREATOR = new Parcelable.Creator<PaypalBackendOrdererResult>() {
        @Override
        public PaypalBackendOrdererResult createFromParcel(Parcel in) {
            return new PaypalBackendOrdererResult(in);
        }

        @Override
        public PaypalBackendOrdererResult[] newArray(int size) {
            return new PaypalBackendOrdererResult[size];
        }
    };
    /**
     * The JSON key must match the field for Gson to fill it from a backend response.
     */
    @SerializedName("orderId")
    private String orderId;

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Private so instances come only from the Builder, the parcel constructor or Gson's reflective
     * creation.
     */
    private PaypalBackendOrdererResult() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            PaypalBackendOrdererResult that = (PaypalBackendOrdererResult) o;
            return Objects.equals(this.orderId, that.orderId);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null orderId hashes to 0; with Objects.equals treating two nulls as equal, hashCode
        // stays consistent with equals.
        String str = this.orderId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single field; the parcel constructor must read fields back in this same
        // order.
        dest.writeString(this.orderId);
    }

    private PaypalBackendOrdererResult(Parcel in) {
        this.orderId = in.readString();
    }

    public static class Builder {
        /**
         * build() returns this same instance every time, so calling orderId again after build()
         * also changes any result already built.
         */
        private final PaypalBackendOrdererResult paypalBackendOrdererResult = new PaypalBackendOrdererResult();

        public Builder orderId(String orderId) {
            this.paypalBackendOrdererResult.orderId = orderId;
            return this;
        }

        public PaypalBackendOrdererResult build() {
            return this.paypalBackendOrdererResult;
        }
    }
}
