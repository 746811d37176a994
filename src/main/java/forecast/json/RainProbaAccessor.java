/*
 * Stateless. set stores an immutable list as a graphs builder's humidity graph and is the setter
 * for rain_proba; get returns a sync state's device id.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.ForecastGraphs;
import com.google.common.collect.ImmutableList;

public final class RainProbaAccessor implements Accessor, FieldGetter
{
    @Override
    public final Object get(Object target) {
        return ((SyncState) target).deviceId();
    }
    
    @Override
    public final void set(Object target, Object value) {
        ((ForecastGraphs.ForecastGraphsBuilder) target).setHumidityGraph((ImmutableList) value);
    }
}
