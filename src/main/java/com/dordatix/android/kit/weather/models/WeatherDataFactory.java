/*
 * Hands out a new, empty WeatherData.Builder; the private constructor blocks instantiation.
 */
package com.dordatix.android.kit.weather.models;

/**
 * Entry point to build WeatherData.
 */
public final class WeatherDataFactory {

    private WeatherDataFactory() {
    }

    public static WeatherData.Builder builder() {
        return new WeatherData.Builder();
    }
}
