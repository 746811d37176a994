/*
 * Holds a nullable Float longitude and latitude, compares them by value and hashes them with the
 * same multiply-then-XOR fold used by the model types.
 */
package com.dordatix.base.model.home;

/**
 * A {@link Location} object represent a location in space.
 */
public class Location {

    protected Float longitudeValue;
    protected Float latitudeValue;

    public Location() {
    }

    public Location(Float longitudeValue, Float latitudeValue) {
        this.longitudeValue = longitudeValue;
        this.latitudeValue = latitudeValue;
    }

    /**
     * Label the longitude value
     *
     * @return the longitude position
     */
    public Float longitude() {

        return longitudeValue;
    }

    /**
     * Label the latitude value
     *
     * @return the latitude position
     */
    public Float latitude() {

        return latitudeValue;
    }

    @Override
    public String toString() {

        return "Location{" +
                "longitude=" + longitudeValue +
                ", latitude=" + latitudeValue +
                "}";
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {

            return true;
        }

        if (obj instanceof Location) {
            final Location that = (Location) obj;
            // When either side is null, == is used, so two nulls match and null never matches a
            // value. Otherwise Float.equals compares bit patterns, so NaN equals NaN but 0.0f and
            // -0.0f differ.
            return ((this.longitudeValue == null || that.longitude() == null) ? this.longitudeValue == that.longitude() : this.longitudeValue.equals(that.longitude()))
                    && ((this.latitudeValue == null || that.latitude() == null) ? this.latitudeValue == that.latitude() : this.latitudeValue.equals(that.latitude()));
        }

        return false;
    }

    @Override
    public int hashCode() {

        int h$ = 1;
        h$ *= 1000003;
        // Null hashes as 0, in line with equals treating two nulls as equal.
        h$ ^= (longitudeValue == null) ? 0 : longitudeValue.hashCode();
        h$ *= 1000003;
        h$ ^= (latitudeValue == null) ? 0 : latitudeValue.hashCode();
        return h$;
    }
}
