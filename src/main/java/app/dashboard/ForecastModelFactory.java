/*
 * Child selector that builds a ForecastList from the forecasts entry in the home model's account
 * config.
 */
package app.dashboard;

import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;
import app.home.model2.AccountSource;
import app.home.model2.HomeModel;
import com.dordatix.android.forecast.model.ForecastList;
import com.google.common.collect.ImmutableList;
import forecast.json.ForecastKeys;

public final class ForecastModelFactory implements ModelDispatcher.ChildSelector {
    public final ForecastModule forecastModule;

    public ForecastModelFactory(ForecastModule forecastModule) {
        this.forecastModule = forecastModule;
    }

    @Override
    public final Object select(Object obj, Object obj2) {
        HomeModel homeModel = (HomeModel) obj;
        BaseParcelableAction action = (BaseParcelableAction) obj2;
        AccountSource account = homeModel.account();
        // ImmutableList.of() is passed as the default for the forecasts key; the result is cast to
        // ImmutableList, so a value of another type under that key throws.
        return new ForecastList((ImmutableList) account.getConfig().get(ForecastKeys.forecasts, ImmutableList.of()));
    }
}
