/*
 * Turns the station currently shown in preview into a favorite. The handler reads the preview
 * station and forecast from the model and returns the model unchanged if either is null or the
 * preview belongs to another station. Otherwise it stores the forecast under the station id and
 * puts a copy flagged favorite into the station list, replacing any existing entry with the same
 * id. It then sorts the list and writes both into the weather station data. It dispatches an
 * action that turns preview mode off, and leaves the preview data itself untouched.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.legacy.base.weatherstation.utils.WeatherStationListSortManager;
import com.dordatix.dordatix.netflux.WSAppModel;
import com.dordatix.dordatix.netflux.actions.uni.AddFavoriteAction;
import com.dordatix.dordatix.netflux.actions.uni.SetPreviewModeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFavoriteActionHandler implements ActionHandler {

    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        WSAppModel currentModel = (WSAppModel) previousState;
        AddFavoriteAction addFavoriteAction = (AddFavoriteAction) actionObject;
        WeatherStationMain station = currentModel.previewData().getWeatherStationPreview();
        Forecast forecast = currentModel.previewData().getForecastPreview().getForecast();

        // Nothing to promote, so the previous model is returned as is.
        if (station == null || forecast == null) return new ActionResult(currentModel, Collections.emptyList());
        // The preview may have switched to another station since the action was created; only the
        // matching id is promoted.
        if (!StringUtils.areEqual(addFavoriteAction.stationId, station.id())) {
            return new ActionResult<>(currentModel, Collections.emptyList());
        }
        WeatherStationMain newFavoriteWeatherStation = station.toBuilder().favorite(true).build();

        // Merging through a mutable copy lets put overwrite an earlier forecast for the same id,
        // which an ImmutableMap.Builder would reject as a duplicate key.
        Map<String, Forecast> tmpForecasts = new HashMap<>(currentModel.weatherStationData().forecasts());
        tmpForecasts.put(addFavoriteAction.stationId, forecast);
        ImmutableMap<String, Forecast> newForecasts = ImmutableMap.<String, Forecast>builder().putAll(tmpForecasts).build();

        List<WeatherStation> otherFavoriteStations = new ArrayList<>(currentModel.weatherStationData().weatherStations().size());
        // Drops any existing entry with the same id, so the station appears once, with favorite
        // set to true, after the add below.
        otherFavoriteStations.addAll(Collections2.filter(currentModel.weatherStationData().weatherStations(), new Predicate() {
            @Override
            public boolean apply(Object input) {
                WeatherStation station = (WeatherStation) input;
                return !station.id().equals(addFavoriteAction.stationId);
            }
        }));
        otherFavoriteStations.add(newFavoriteWeatherStation);

        // The list is re-sorted after the append, so the new favorite is not left at the end.
        List<WeatherStation> sortedFavorites = WeatherStationListSortManager.sort(otherFavoriteStations);

        BaseWeatherStationData weatherStationData = currentModel.weatherStationData().toBuilder()
                .forecasts(newForecasts)
                .weatherStations(ImmutableList.copyOf(sortedFavorites)).build();

        // Preview mode is turned off here because the previewed station now lives in the favorites
        // list.
        dispatcher.dispatchAction(new SetPreviewModeAction());

        WSAppModel newModel = currentModel.toBuilder().weatherStationData(weatherStationData).build();
        return new ActionResult<>(newModel, Collections.emptyList());
    }
}
