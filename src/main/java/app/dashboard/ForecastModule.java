/*
 * Abstract base for forecast modules: subclasses supply register and series, and may override the
 * handler hooks, which do nothing by default, and getInterceptor, which returns null.
 */
package app.dashboard;

import app.dispatch.BaseDataCreator;
import app.dispatch.ModuleCreator;
import app.forecast.FloatStateFactory;
import app.forecast3.ForecastSeries;
import app.home.model2.ForecastEntity;
import app.lifecycle.ModuleInitializer;
import com.dordatix.android.forecast.model.ForecastList;

public abstract class ForecastModule<T extends ForecastEntity> {
    public final Class<T> modelClass;
    public final FloatStateFactory repository;

    public abstract void register();

    public abstract ForecastSeries series();

    public void registerModuleHandlers(ModuleCreator moduleCreator) {
    }

    public void registerBaseHandlers(BaseDataCreator defaultModuleDispatcher) {
    }

    public ModuleInitializer getInterceptor() {
        return null;
    }

    public ForecastModule(FloatStateFactory forecastRepository) {
        // Always ForecastList.class, whatever T is; the raw Class cast only quiets the generic
        // type check.
        this.modelClass = (Class<T>) (Class) ForecastList.class;
        this.repository = forecastRepository;
    }
}
