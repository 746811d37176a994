/*
 * Holds three roles and no state. As a reducer it unwraps a state entry's value, as a getter it
 * returns a forecast day's minimum temperature, and as a setter it stores a String as a sync state
 * builder's device id.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.StateNotifier;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.ForecastDay;
import state.StateEntry;

public final class ForecastDayDateAccessor implements FieldGetter, StateNotifier.Reducer, Accessor
{
    @Override
    public final Object reduce(final Object o) {
        return ((StateEntry)o).value();
    }
    
    @Override
    public final Object get(final Object o) {
        return ((ForecastDay)o).getMinTemperature();
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((SyncState.SyncStateBuilder)o).deviceId((String)o2);
    }
}
