/*
 * Keeps an order's SKU-to-quantity map, copied at build time into an insertion-ordered read-only
 * map, along with the backend's consumer token. The Builder collects items in a LinkedHashMap, so
 * iteration, the parcel and toString follow insertion order; build copies the map, so a builder
 * can go on changing after a cart is built. Equality covers the items and the token, and carts
 * with the same items in a different order are still equal, since map equality ignores order.
 */
package com.dordatix.android.marketingpayment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The products chosen for an order: quantity by SKU, in the order they were added, plus the
 * consumer token the backend handed back when it priced the cart. Immutable; change it through
 * builder().copy(cart).
 */
public final class Cart implements Parcelable {

    public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            final Builder builder = builder();
            // The parcel holds the item count, then each SKU and quantity pair, then the token, in
            // the order writeToParcel writes them.
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                builder.add(in.readString(), in.readInt());
            }
            return builder.consumerToken(in.readString()).build();
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };

    private final Map<String, Integer> items;
    private final String consumerToken;

    private Cart(Map<String, Integer> items, String consumerToken) {
        // Copying before wrapping means later changes to the builder's map cannot show through
        // this cart.
        this.items = Collections.unmodifiableMap(new LinkedHashMap<>(items));
        this.consumerToken = consumerToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Quantity by SKU; read-only.
     */
    public Map<String, Integer> getItems() {
        return items;
    }

    public String getConsumerToken() {
        return consumerToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Cart)) {
            return false;
        }
        final Cart other = (Cart) o;
        return items.equals(other.items) && Objects.equals(consumerToken, other.consumerToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(items, consumerToken);
    }

    @Override
    public String toString() {
        return "Cart{items=" + items + ", consumerToken=" + consumerToken + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(items.size());
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            dest.writeString(item.getKey());
            dest.writeInt(item.getValue());
        }
        dest.writeString(consumerToken);
    }

    public static final class Builder {
        private final Map<String, Integer> items = new LinkedHashMap<>();
        private String consumerToken;

        Builder() {
        }

        /**
         * Starts from the items and consumer token of the given cart.
         */
        public Builder copy(Cart cart) {
            // Clearing first discards items added before copy; a null cart throws here.
            items.clear();
            items.putAll(cart.items);
            consumerToken = cart.consumerToken;
            return this;
        }

        /**
         * Sets the quantity of a SKU, replacing any quantity it had.
         */
        public Builder add(String sku, int quantity) {
            // Re-adding a SKU keeps its first position but takes the new quantity; e.g.
            // add("A",1), add("B",2), add("A",5) gives {A=5, B=2}.
            items.put(sku, quantity);
            return this;
        }

        public Builder remove(String sku) {
            items.remove(sku);
            return this;
        }

        public Builder consumerToken(String consumerToken) {
            this.consumerToken = consumerToken;
            return this;
        }

        public Cart build() {
            return new Cart(items, consumerToken);
        }
    }
}
