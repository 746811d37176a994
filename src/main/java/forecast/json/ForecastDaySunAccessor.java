package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.android.forecast.model.ForecastDay;
import app.graph.units.LinkedUser;

/**
 * Stateless: get reads the day's max temperature, and set stores a linked user's email.
 */
public final class ForecastDaySunAccessor implements FieldGetter, Accessor
{
    @Override
    public final Object get(final Object o) {
        return ((ForecastDay)o).getMaxTemperature();
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((LinkedUser.Builder)o).email((String)o2);
    }
}
