/*
 * Represents an order paid through Stripe and adds no fields of its own to Order. The builder path
 * tags the payment method as "stripe" in the no-arg constructor, while the parcel path leaves
 * Order to restore every field. The Builder wraps a single StripeOrder, and each setter writes
 * straight into it. Parcelable support is handed entirely to Order's parcel constructor and
 * writeToParcel.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.marketingpayment.Address;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Order;

public class StripeOrder extends Order {

    /**
     * Creates a new {@link StripeOrder.Builder}
     *
     * @return A new {@link StripeOrder.Builder}
     */
    public static StripeOrder.Builder builder() {
        return new StripeOrder.Builder();
    }

    /**
     * Reads go through the private parcel constructor, so Order restores all fields.
     */
    public static final Parcelable.Creator<StripeOrder> CREATOR = new Parcelable.Creator<StripeOrder>() {
        @Override
        public StripeOrder createFromParcel(Parcel source) {
            return new StripeOrder(source);
        }

        @Override
        public StripeOrder[] newArray(int size) {
            return new StripeOrder[size];
        }
    };

    private StripeOrder() {
        // Only builder-made orders get the tag here; parcel-made ones keep whatever Order reads
        // back.
        super.paymentMethod = "stripe";
    }


    /**
     * Re-creates the object when the {@link Parcel} is being read by the
     * {@link #CREATOR}.
     *
     * @param parcel Parcel read by {@link #CREATOR}
     */
    private StripeOrder(Parcel parcel) {
        super(parcel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a StripeOrder never equals a plain Order or another
        // subclass, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Stays equal to Order's hash, consistent with equals adding no state.
        int result = super.hashCode();
        return result;
    }


    /*
     * Parcelable
     */

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes nothing extra, matching the parcel constructor, which reads nothing extra.
        super.writeToParcel(parcel, flags);
    }

    public static class Builder extends Order.Builder {

        /**
         * The one order this builder mutates. build() hands out this same instance each time, so
         * setter calls after build() change an order already returned.
         */
        StripeOrder order;

        public Builder() {
            order = new StripeOrder();
        }

        /**
         * Builds an {@link StripeOrder} ready to initiate a transactions with.
         *
         * @return An {@link StripeOrder} object
         */
        @Override
        public StripeOrder build() {
            return order;
        }

        @Override
        public Builder locale(String language) {
            // Stores the argument as the order's locale exactly as given.
            order.locale = language;
            return this;
        }

        public Builder paymentToken(@NonNull String paymentToken) {
            order.paymentToken = paymentToken;
            return this;
        }

        @Override
        public Builder cart(@NonNull Cart cart) {
            order.cart = cart;
            return this;
        }

        @Override
        public Builder email(@NonNull String email) {
            order.email = email;
            return this;
        }

        /**
         * Accepts null, clearing any metadata set before.
         */
        public Builder metadata(@Nullable Bundle metadata) {
            order.metadata = metadata;
            return this;
        }

        @Override
        public Builder country(@Nullable String country) {
            order.country = country;
            return this;
        }

        @Override
        public Builder billingAddress(@Nullable Address address) {
            order.billingAddress = address;
            return this;
        }

        @Override
        public Builder shippingAddress(@Nullable Address address) {
            order.shippingAddress = address;
            return this;
        }
    }

}
