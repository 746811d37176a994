package accessors;

import app.json.FieldGetter;

import com.dordatix.android.forecast.model.ForecastGraphs;

/** Getter of the forecast wind graph (forecast.json.ForecastGraphsAdapter). */
public final class WindGraphGetter implements FieldGetter {
    @Override
    public final Object get(Object target) {
        return ((ForecastGraphs) target).getSunshineGraph();
    }
}
