/*
 * A getter chosen by kind: 0 returns a forecast day's cloudiness, 1 returns a wind history item's
 * angle, and any other value returns a sync state's summary.
 */
package forecast.json;

import app.json.FieldGetter;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.ForecastDay;
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;

public final class ForecastDayWindAccessor implements FieldGetter
{
    public final int kind;
    
    public ForecastDayWindAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        // Cases match by value, so the leading default handles only kinds other than 0 and 1,
        // negative kinds included.
        switch (this.kind) {
            default: {
                return ((SyncState)o).summary();
            }
            case 0: {
                return ((ForecastDay)o).getCloudiness();
            }
            case 1: {
                return ((WindHistoricItem)o).getAngle();
            }
        }
    }
}
