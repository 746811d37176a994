/*
 * Turns a favorite station back into a non-favorite shown in preview. The handler removes the
 * station's forecast from a copy of the forecast map and looks the station up in the favorites
 * list. If either is missing, it returns the model unchanged. Otherwise it drops the station from
 * the list, re-sorts the rest and moves an unflagged copy and the removed forecast into the
 * preview data. It then dispatches a preview-mode action carrying the station id, its outdoor
 * module id, name and last status store time.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.netflux.models.BaseWeatherStationData;
import com.dordatix.legacy.base.weatherstation.utils.WeatherStationListSortManager;
import com.dordatix.dordatix.netflux.WSAppModel;
import com.dordatix.dordatix.netflux.actions.uni.DeleteFavoriteAction;
import com.dordatix.dordatix.netflux.actions.uni.SetPreviewModeAction;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.dordatix.utils.tools.CollectionUtils;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteFavoriteActionHandler implements ActionHandler {

    @Override
    public ActionResult execute(Dispatcher dispatcher, Object previousState, Object actionObject, Action action) {
        WSAppModel currentModel = (WSAppModel) previousState;
        DeleteFavoriteAction deleteFavoriteAction = (DeleteFavoriteAction) actionObject;

        //forecasts models
        ImmutableMap<String, Forecast> currentForecasts = currentModel.weatherStationData().forecasts();

        // A mutable copy is needed because entries are removed below and the model's map is
        // immutable.
        Map<String, Forecast> tmpForecasts = new HashMap<>(currentForecasts);

        WeatherStationMain currentFavorite = null;
        List<WeatherStation> otherFavoriteStations = new ArrayList<>();
        otherFavoriteStations.addAll(currentModel.weatherStationData().weatherStations());

        // remove returns null when the id has no forecast, which the guard below treats as not
        // found.
        Forecast forecast = tmpForecasts.remove(deleteFavoriteAction.stationId);
        // Built before the guard; it is used only when both the forecast and the station are
        // found.
        PreviewForecast previewForecast = PreviewForecast.builder().setForecast(forecast).setForecastStationId(deleteFavoriteAction.stationId).build();

        // Takes the first station whose id matches; the cast expects favorites with that id to be
        // WeatherStationMain.
        for (WeatherStation station : otherFavoriteStations) {
            if (StringUtils.areEqual(station.id(), deleteFavoriteAction.stationId)) {
                currentFavorite = (WeatherStationMain) station;
                break;
            }
        }

        // On this early return the trimmed copies are discarded, so neither the forecasts nor the
        // list change.
        if (forecast == null || currentFavorite == null)
            return new ActionResult<>(currentModel, Collections.emptyList());


        // List.remove(Object) drops the first element equal to the found station, leaving the
        // other favorites.
        otherFavoriteStations.remove(currentFavorite);

        WeatherStationMain newFavoriteWeatherStation = currentFavorite.toBuilder().favorite(false).build();

        ImmutableMap<String, Forecast> newForecasts = ImmutableMap.<String, Forecast>builder().putAll(tmpForecasts).build();
        List<WeatherStation> sortedFavorites = WeatherStationListSortManager.sort(otherFavoriteStations);
        BaseWeatherStationData weatherStationData = currentModel.weatherStationData().toBuilder().forecasts(newForecasts)
                .weatherStations(ImmutableList.copyOf(sortedFavorites)).build();

        // The removed station and its forecast become the preview, so they stay visible after
        // leaving the favorites.
        PreviewData updatePreview = currentModel.previewData().toBuilder().setForecastPreview(previewForecast).setWeatherStationPreview(newFavoriteWeatherStation).build();

        // Stays null when the station has no module list or no module of type
        // WeatherStationOutdoor.
        String moduleId = null;
        String stationId = newFavoriteWeatherStation.id();
        if (newFavoriteWeatherStation.weatherStationModules() != null) {
            // Picks the first module whose type is WeatherStationOutdoor, compared by identity
            // since it is an enum constant.
            WeatherStationModule module = CollectionUtils.findFirst(newFavoriteWeatherStation.weatherStationModules(), new CollectionUtils.CollectionSelector() {
                @Override
                public boolean keep(Object i) {
                    return ((WeatherStationModule) i).type() == ModuleType.WeatherStationOutdoor;
                }
            });
            if (module != null) {
                moduleId = module.id();
            }
        }
        String stationName = newFavoriteWeatherStation.stationName();
        Long lastStatusStoreAt = newFavoriteWeatherStation.lastStatusStoreAt();

        // Turns preview mode on for the station that was just removed from the favorites.
        dispatcher.dispatchAction(new SetPreviewModeAction(stationId, moduleId, stationName, lastStatusStoreAt));

        WSAppModel newModel = currentModel.toBuilder()
                .weatherStationData(weatherStationData)
                .previewData(updatePreview)
                .build();

        return new ActionResult<>(newModel, Collections.emptyList());
    }
}
