/*
 * Builds weather-station endpoint URLs by adding a single path segment to a base URI parsed at
 * construction. For example, a base of .../api gives .../api/getstationsdata from
 * getStationsDataUrl.
 */
package com.dordatix.dordatix.v2.config;

import android.net.Uri;

import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;

public class WeatherUrlBuilderImpl implements WeatherUrlBuilder {

    private Uri uri;

    public WeatherUrlBuilderImpl(String base) {

        uri = Uri.parse(base);
    }

    @Override
    public WeatherUrlBuilder withBase(String base) {

        // Returns a new builder for the new base, so callers holding this instance still get URLs
        // for the old base.
        return new WeatherUrlBuilderImpl(base);
    }

    @Override
    public String getStationsDataUrl() {
        // buildUpon works on a builder made from the parsed Uri, so repeated calls never add
        // segments to each other's results.
        return uri.buildUpon().appendPath("getstationsdata").build().toString();
    }

    @Override
    public String getForecastUrl() {
        return uri.buildUpon().appendPath("simplifiedfuturemeasure").build().toString();
    }

    @Override
    public String getPublicMeasureUrl() {
        return uri.buildUpon().appendPath("getpublicmeasure").build().toString();
    }

    @Override
    public String getPublicMeasuresUrl() {

        return uri.buildUpon().appendPath("getpublicmeasures").build().toString();
    }

    @Override
    public String getAddFavoritespUrl() {
        return uri.buildUpon().appendPath("associatefavoritedevice").build().toString();
    }

    @Override
    public String getDeleteFavoritesUrl() {
        return uri.buildUpon().appendPath("dissociatefavoritedevice").build().toString();
    }

    @Override
    public String getWeathermapUrl() {
        // This is a fixed absolute address, not built from the base URI, so withBase has no effect
        // on it.
        return "https://www.vendor.example/weathermap";
    }

	@Override
	public String setHomeCoachProfile() {
		return null;
	}
}
