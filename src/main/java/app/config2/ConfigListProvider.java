/*
 * Picks a dispatcher child by reading the forecasts entry from the account source's settings, with
 * an empty immutable list as the default.
 */
package app.config2;

import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;
import forecast.json.ForecastKeys;
import forecast5.ForecastItem;

import com.google.common.collect.ImmutableList;

public final class ConfigListProvider implements ModelDispatcher.ChildSelector {

    // region ChildSelector Implementation

    @Override
    public Object select(Object model, Object input) {
        // A model that is not an AccountSource makes this cast throw ClassCastException.
        AccountSource source = (AccountSource) model;
        ForecastItem forecastItem = (ForecastItem) input;
        return (ImmutableList) source.getSettings().get(ForecastKeys.forecasts, ImmutableList.of());
    }

}
