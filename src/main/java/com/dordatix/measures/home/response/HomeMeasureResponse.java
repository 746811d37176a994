/*
 * Immutable wrapper around the one HomeMeasure of a home measure response;
 * HomeMeasureResponseMapper creates its Builder when parsing starts and calls build() when it
 * ends.
 */
package com.dordatix.measures.home.response;

import java.util.Objects;

/** Body of the home measures response. */
public final class HomeMeasureResponse {
    private final HomeMeasure homeMeasure;

    private HomeMeasureResponse(HomeMeasure homeMeasure) {
        this.homeMeasure = homeMeasure;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HomeMeasure homeMeasure() {
        return homeMeasure;
    }

    /**
     * Copies only the reference to the HomeMeasure, which is itself immutable.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.homeMeasure = homeMeasure;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeMeasureResponse)) {
            return false;
        }
        HomeMeasureResponse that = (HomeMeasureResponse) o;
        // Equal when both wrap equal HomeMeasure values, or both wrap null.
        return Objects.equals(homeMeasure, that.homeMeasure);
    }

    @Override
    public int hashCode() {
        return Objects.hash(homeMeasure);
    }

    @Override
    public String toString() {
        return "HomeMeasureResponse{" + "homeMeasure=" + homeMeasure + "}";
    }

    public static final class Builder {
        private HomeMeasure homeMeasure;

        Builder() {}

        public Builder homeMeasure(HomeMeasure homeMeasure) {
            this.homeMeasure = homeMeasure;
            return this;
        }

        /**
         * homeMeasure may still be null here; build() accepts it, so readers of homeMeasure() have
         * to handle null.
         */
        public HomeMeasureResponse build() {
            return new HomeMeasureResponse(homeMeasure);
        }
    }
}
