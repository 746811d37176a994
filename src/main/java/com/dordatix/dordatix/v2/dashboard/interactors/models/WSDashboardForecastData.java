/*
 * Holds forecast data: a list of forecast items, a ForecastGraph, two float series named values
 * and secondaryValues, and a Unit.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

import com.dordatix.base.model.user.Unit;
import com.dordatix.legacy.base.weatherstation.api.models.forecast.ForecastGraph;

import java.util.ArrayList;
import java.util.List;

public class WSDashboardForecastData {

    /**
     * The three lists start empty rather than null, while graph and unit stay null until they are
     * assigned.
     */
    public List<WSDashboardItemForecast> items = new ArrayList<>();
    public ForecastGraph graph;
    public List<Float> values = new ArrayList<>();
    public List<Float> secondaryValues = new ArrayList<>();
    public Unit unit;
}
