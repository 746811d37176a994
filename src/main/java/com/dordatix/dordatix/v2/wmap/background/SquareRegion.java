/*
 * Holds one grid square's bounds in degrees, with the measure type and the two request values it
 * was built with. equals and hashCode compare the bounds, limit and measure type, but not zoom or
 * valid.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.google.android.gms.maps.model.LatLng;

public class SquareRegion {
    Integer zoom = null;
    Integer valid = null;

    PublicMeasureType measureType;
    int limit;
    double north;
    double west;
    double south;
    double east;

    /**
     * nTiles is stored in zoom and extendedZone in limit, and valid is set to 1.
     */
    public SquareRegion(LatLng nW, LatLng sE, int nTiles, int extendedZone, PublicMeasureType measureType) {
        this.north = nW.latitude;
        this.east = sE.longitude;
        this.south = sE.latitude;
        this.west = nW.longitude;
        valid = 1;
        this.zoom = nTiles;
        this.limit = extendedZone;
        this.measureType = measureType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SquareRegion that = (SquareRegion) o;

        // Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0,
        // matching doubleToLongBits in hashCode.
        if (Double.compare(that.north, north) != 0) return false;
        if (Double.compare(that.west, west) != 0) return false;
        if (Double.compare(that.south, south) != 0) return false;
        if (Double.compare(that.east, east) != 0) return false;
        if (limit != that.limit) return false;
        return measureType == that.measureType;

    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(north);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(west);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(south);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(east);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Uses the same fields as equals, so equal squares hash alike.
        result = 31 * result + (measureType != null ? measureType.hashCode() : 0);
        result = 31 * result + limit;
        return result;
    }
}
