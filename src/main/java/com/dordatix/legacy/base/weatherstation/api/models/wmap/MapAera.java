/*
 * Immutable request area: the north-east and south-west corners of a map rectangle, plus optional
 * quality, limit and divider values, which WmapApiImpl.getPublicMeasures turns into query
 * parameters.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

public class MapAera {
    private final Double latitudeNorthEast;
    private final Double longitudeNorthEast;
    private final Double latitudeSouthWest;
    private final Double longitudeSouthWest;
    /**
     * quality, limit and divider may be null, and WmapApiImpl then leaves out the matching
     * parameter; the four coordinates are always sent.
     */
    private final Integer quality;
    private final Integer limit;
    private final Integer divider;

    public MapAera(Double latNE, Double lonNE, Double latSW, Double lonSW, Integer quality, Integer limit, Integer divider) {
        this.latitudeNorthEast = latNE;
        this.longitudeNorthEast = lonNE;
        this.latitudeSouthWest = latSW;
        this.longitudeSouthWest = lonSW;
        this.quality = quality;
        this.limit = limit;
        this.divider = divider;
    }

    public Double getLatitudeNorthEast() {
        return this.latitudeNorthEast;
    }

    public Double getLongitudeNorthEast() {
        return this.longitudeNorthEast;
    }

    public Double getLatitudeSouthWest() {
        return this.latitudeSouthWest;
    }

    public Double getLongitudeSouthWest() {
        return this.longitudeSouthWest;
    }

    public Integer getQuality() {
        return this.quality;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public Integer getDivider() {
        return this.divider;
    }
}
