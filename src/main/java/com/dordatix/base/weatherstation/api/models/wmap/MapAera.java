/*
 * Immutable description of a map rectangle given by its north-east and south-west corners plus
 * optional quality, limit and divider settings; WmapApiImpl.getPublicMeasures reads every getter
 * to build its request parameters.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

/**
 * Map area
 */
public class MapAera {

    /**
     * WmapApiImpl always sends these four corner values, turned into text by string concatenation,
     * for example 2.35 becomes "2.35".
     */
    private final Double latitudeNorthEast;
    private final Double longitudeNorthEast;
    private final Double latitudeSouthWest;
    private final Double longitudeSouthWest;

    /**
     * WmapApiImpl sends these three only when non-null, so a null leaves that setting out of the
     * request.
     */
    private final Integer quality;
    private final Integer limit;
    private final Integer divider;

    public MapAera(Double latitudeNorthEast, Double longitudeNorthEast, Double latitudeSouthWest, Double longitudeSouthWest, Integer quality, Integer limit, Integer divider) {
        this.latitudeNorthEast = latitudeNorthEast;
        this.longitudeNorthEast = longitudeNorthEast;
        this.latitudeSouthWest = latitudeSouthWest;
        this.longitudeSouthWest = longitudeSouthWest;
        this.quality = quality;
        this.limit = limit;
        this.divider = divider;
    }

    public Double getLatitudeNorthEast() {
        return latitudeNorthEast;
    }

    public Double getLongitudeNorthEast() {
        return longitudeNorthEast;
    }

    public Double getLatitudeSouthWest() {
        return latitudeSouthWest;
    }

    public Double getLongitudeSouthWest() {
        return longitudeSouthWest;
    }

    public Integer getQuality() {
        return quality;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getDivider() {
        return divider;
    }
}
