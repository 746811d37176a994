/*
 * A stateless getter that returns a forecast day's wind; ForecastDayAdapter pairs it with the
 * min_temp key.
 */
package forecast.json;

import app.json.FieldGetter;
import com.dordatix.android.forecast.model.ForecastDay;

public final class ForecastDayMoonAccessor implements FieldGetter
{
    @Override
    public final Object get(final Object o) {
        return ((ForecastDay)o).getWind();
    }
}
