package accessors;

import app.json.Accessor;

import com.dordatix.android.forecast.model.ForecastGraphs;
import com.google.common.collect.ImmutableList;

/** Setter of the forecast wind graph ("wind" of forecast.json.ForecastGraphsAdapter). */
public final class WindGraphSetter implements Accessor {
    @Override
    public final void set(Object target, Object value) {
        ((ForecastGraphs.ForecastGraphsBuilder) target).setSunshineGraph((ImmutableList) value);
    }
}
