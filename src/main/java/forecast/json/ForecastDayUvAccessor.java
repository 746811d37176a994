/*
 * A getter only: kind 0 returns a forecast day's humidity, used for the uv key, and any other kind
 * returns a sync state's schedule.
 */
package forecast.json;

import app.json.FieldGetter;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.ForecastDay;

public final class ForecastDayUvAccessor implements FieldGetter
{
    public final int kind;
    
    public ForecastDayUvAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        // The leading default still matches only kinds other than 0.
        switch (this.kind) {
            default: {
                return ((SyncState)o).schedule();
            }
            case 0: {
                return ((ForecastDay)o).getHumidity();
            }
        }
    }
}
