/*
 * Kind 0 stores a Long as a forecast day builder's timestamp, which ForecastDayAdapter uses for
 * day_ts. Any other kind stores a String as a status error builder's message.
 */
package forecast.json;

import app.json.Accessor;
import com.dordatix.android.forecast.model.ForecastDay;
import com.dordatix.base.model.syncerror.StatusError;

public final class ForecastDayTimestampSetter implements Accessor
{
    public final int kind;
    
    public ForecastDayTimestampSetter(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((ForecastDay.ForecastDayBuilder)o).setTimestamp((Long)o2);
                return;
            }
            default: {
                ((StatusError.StatusErrorBuilder)o).setMessage((String)o2);
                return;
            }
        }
    }
}
