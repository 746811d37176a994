/*
 * Supplies the endpoint URLs for weather-station requests, and withBase takes a URL base and
 * returns a WeatherUrlBuilder.
 */
package com.dordatix.legacy.base.weatherstation.api;

public interface WeatherUrlBuilder {

    String getStationsDataUrl();

    String getPublicMeasuresUrl();

    String getPublicMeasureUrl();

    String getWeathermapUrl();

    String getForecastUrl();

    String getAddFavoritespUrl();

    String getDeleteFavoritesUrl();

    String setHomeCoachProfile();

    WeatherUrlBuilder withBase(String urlBase);
}
