/*
 * Stateless. get returns a forecast day's pressure and is the windangle getter; set stores an
 * ErrorCode on a status error builder.
 */
package forecast.json;

import app.json.FieldGetter;
import app.json.Accessor;
import com.dordatix.android.forecast.model.ForecastDay;
import com.dordatix.base.model.syncerror.ErrorCode;
import com.dordatix.base.model.syncerror.StatusError;

public final class ForecastDayWindAngleAccessor implements FieldGetter, Accessor
{
    @Override
    public final Object get(final Object o) {
        return ((ForecastDay)o).getPressure();
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((StatusError.StatusErrorBuilder)o).setCode((ErrorCode)o2);
    }
}
