package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.android.forecast.model.ForecastDay;
import labels.Label;

/**
 * Stateless: get reads the day's max temperature, and set stores a label's text.
 */
public final class ForecastDaySunAccessor implements FieldGetter, Accessor
{
    @Override
    public final Object get(final Object o) {
        return ((ForecastDay)o).getMaxTemperature();
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((Label.Builder)o).setText((String)o2);
    }
}
