/*
 * Holds an immutable list of forecasts as a ForecastEntity; the constructor stores the given list
 * as it is.
 */
package com.dordatix.android.forecast.model;

import com.google.common.collect.ImmutableList;

import app.home.model2.ForecastEntity;

public final class ForecastList implements ForecastEntity {
    public final ImmutableList<Forecast> forecasts;
    public ForecastList(ImmutableList<Forecast> forecasts) {
        this.forecasts = forecasts;
    }
}
