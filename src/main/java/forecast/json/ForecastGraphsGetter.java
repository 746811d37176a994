/*
 * A getter chosen by kind: kind 0 returns a graphs value's temperature graph, which is read for
 * the rain key, and any other kind returns a sync state's tags.
 */
package forecast.json;

import app.json.FieldGetter;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.ForecastGraphs;

public final class ForecastGraphsGetter implements FieldGetter
{
    public final int kind;

    public ForecastGraphsGetter(int n) {
        this.kind = n;
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 0: {
                return ((ForecastGraphs) target).getTemperatureGraph();
            }
            default: {
                return ((SyncState) target).tags();
            }
        }
    }
}
