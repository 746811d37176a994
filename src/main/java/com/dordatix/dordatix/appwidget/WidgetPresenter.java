/*
 * Callbacks through which the widget interactor reports loaded data, finished updates, missing
 * stations and connection failures to whoever drives the widget UI.
 */
package com.dordatix.dordatix.appwidget;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.google.common.collect.ImmutableList;

public interface WidgetPresenter {
    void onNoConnection();

    void onDataLoaded(WidgetConfiguration configuration, ImmutableList<WeatherStationMain> stations);

    void onWidgetUpdated();

    void onNoStationFound();
}
