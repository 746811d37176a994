/*
 * A longitude and latitude pair held as nullable Floats, with value-based equals and hashCode.
 * Both ordering annotations put longitude first, at index 0, and latitude second, at index 1, so
 * positional output lists longitude before latitude.
 */
package com.dordatix.base.models.common;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;

@JsonPropertyOrder({"longitude", "latitude"})
@MapperFormat(shape = MapperFormat.Shape.ARRAY)
public class Location implements Serializable {

    @MapperProperty(index = 0)
    protected Float longitude;

    @MapperProperty(index = 1)
    protected Float latitude;

    // Leaves both coordinates null.
    public Location() {
    }

    public Location(Float longitudeValue, Float latitudeValue) {
        longitude = longitudeValue;
        latitude = latitudeValue;
    }

    public Float longitude() {
        return longitude;
    }

    public Float latitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "Location{"
                + "longitude=" + longitude + ", "
                + "latitude=" + latitude
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Location) {
            Location that = (Location) o;
            return ((this.longitude == null) ? (that.longitude() == null) : this.longitude.equals(that.longitude()))
                    && ((this.latitude == null) ? (that.latitude() == null) : this.latitude.equals(that.latitude()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both fields null, h becomes 1 × 1000003 × 1000003 = 1000006000009, which wraps in
        // int to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (longitude == null) ? 0 : this.longitude.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : this.latitude.hashCode();
        return h;
    }
}
