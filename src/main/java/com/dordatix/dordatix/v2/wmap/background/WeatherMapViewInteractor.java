/*
 * Lets the map view start loading, report bounds and zoom, pick the measure type, attach a
 * presenter and expire cached squares.
 */
package com.dordatix.dordatix.v2.wmap.background;

public interface WeatherMapViewInteractor {

    void start(boolean loadOnStart);
    void updateBounds(final Double neLat, final Double neLng, final Double swLat, final Double swLng, int zoom, boolean extendedZoneEnabled);
    void setMeasureType(PublicMeasureType type);
    void setPresenter(WeatherMapViewPresenter presenter);

    boolean clearExpiredCache();
}
