/*
 * Marks a station as selected when its id appears among the current model's weather stations. For
 * the first match, it stores the id as the CURRENT_SELECTED_STATION default in the measure
 * holder's third component. It also writes the id to the account config under selectedStationId.
 * With no match, the account state is returned unchanged.
 */
package app.weather6;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.models.NameItem;
import app.home3.MeasureHolder;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.Config;
import app.weather.StationEventAdapter;
import weather.keys.WeatherDataKeys;

public final class SelectStationAction implements RequestFactory {

    public final MeasureHolder measureHolder;
    public final StationEventAdapter stationEventAdapter;

    public SelectStationAction(MeasureHolder measureHolder, StationEventAdapter stationEventAdapter) {
        this.measureHolder = measureHolder;
        this.stationEventAdapter = stationEventAdapter;
    }

    @Override
    public final LoadResult create(ModelDispatcher context, Object state, Object requestParams, TrackedValue trackedValue) {
        AccountSource accountSource = (AccountSource)state;
        String stationId = ((NameItem)requestParams).name;
        // Example: with stations s1 and s2 and name s2, s1 is skipped, s2 is stored in both places
        // and the loop ends.
        for (final WeatherStation station : ((com.dordatix.android.kit.weather.models.WeatherData)this.stationEventAdapter.getCurrentModel()).getWeatherStations()) {
            if (!station.id().equals(stationId)) {
                continue;
            }
            MeasureHolder holder = this.measureHolder;
            if (stationId == null) {
                holder.value.getThirdComponent().removeDefault("com.dordatix.android.kit.weather.utils.CURRENT_SELECTED_STATION");
            } else {
                holder.value.getThirdComponent().putDefault("com.dordatix.android.kit.weather.utils.CURRENT_SELECTED_STATION", stationId);
            }
            AppState.AppStateBuilder appBuilder = accountSource.toBuilder();
            Config.ConfigBuilder configBuilder = accountSource.getConfig().toBuilder();
            configBuilder.put(WeatherDataKeys.selectedStationId, stationId);
            appBuilder.config = configBuilder.build();
            // accountSource is reassigned, so the returned result carries the new selection.
            accountSource = appBuilder.build();
            // Stops at the first station with this id, so duplicate ids update the state only
            // once.
            break;
        }
        return new LoadResult(accountSource);
    }
}
