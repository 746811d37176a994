/*
 * Child reducer that merges a forecast list into app state: it rebuilds the state and its config
 * through their builders, puts the list under the ForecastKeys.forecasts key, and returns the
 * rebuilt state as the reducer result.
 */
package install.actions;

import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.Config;
import forecast.json.ForecastKeys;
import forecast5.ForecastItem;

public final class AppStateReducer implements ModelDispatcher.ChildReducer {
  @Override
  public final Object reduce(Object parent, Object child, Object child2) {
    AccountSource appState = (AccountSource) parent;
    ImmutableList forecasts = (ImmutableList) child;
    ForecastItem forecastSummary = (ForecastItem) child2;

    AppState.AppStateBuilder builder = appState.toBuilder();
    Config.ConfigBuilder configBuilder = appState.getConfig().toBuilder();
    configBuilder.put(ForecastKeys.forecasts, forecasts);
    builder.config = (configBuilder.build());

    return builder.build();
  }
}
