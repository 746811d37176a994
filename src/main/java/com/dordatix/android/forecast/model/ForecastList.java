package com.dordatix.android.forecast.model;

import com.google.common.collect.ImmutableList;

import home.GraphInputsManager;

public final class ForecastList extends GraphInputsManager {
    public final ImmutableList<Forecast> forecasts;
    /**
     * Keeps the given list reference as is, with no copy and no null check.
     */
    public ForecastList(ImmutableList<Forecast> forecasts) {
        this.forecasts = forecasts;
    }
}
