/*
 * A getter chosen by kind: 0 returns the precipitation graph and serves as the temperature getter,
 * 1 returns a wind history item's strength, and any other kind returns a sync state's title.
 */
package forecast.json;

import app.json.FieldGetter;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.ForecastGraphs;
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;

public final class ForecastGraphsWindAccessor implements FieldGetter
{
    public final int kind;
    
    public ForecastGraphsWindAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        // The leading default matches only kinds other than 0 and 1.
        switch (this.kind) {
            default: {
                return ((SyncState)o).title();
            }
            case 0: {
                return ((ForecastGraphs)o).getPrecipitationGraph();
            }
            case 1: {
                return ((WindHistoricItem)o).getStrength();
            }
        }
    }
}
