/*
 * In set, kind 0 stores a Float as a forecast day builder's wind, and any other kind stores an
 * Integer as a color builder's temperature. get ignores kind and returns a status error's code.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import color.FavoriteColor;
import com.dordatix.android.forecast.model.ForecastDay;
import com.dordatix.base.model.syncerror.StatusError;

public final class ForecastDayMinTempAccessor implements Accessor, FieldGetter
{
    public final int kind;
    
    public ForecastDayMinTempAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        return ((StatusError)o).getCode();
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        // A value of the wrong boxed type fails with ClassCastException at the cast, before any
        // builder call.
        switch (this.kind) {
            case 0: {
                ((ForecastDay.ForecastDayBuilder)o).setWind((Float)o2);
                return;
            }
            default: {
                ((FavoriteColor.Builder)o).setTemperature((Integer)o2);
                return;
            }
        }
    }
}
