/*
 * A getter chosen by kind: 0 returns a forecast's time zone offset, which is read for
 * current_windgust in ForecastAdapter, and other kinds return a measure item's value. set ignores
 * kind and stores a SubType as a sync state builder's mode.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import app.sync.SubType;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.measures.api.impl.MeasureItem;

public final class MeasureValueAccessor implements FieldGetter, Accessor
{
    public final int kind;
    
    public MeasureValueAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        switch (this.kind) {
            default: {
                return ((MeasureItem)o).value();
            }
            case 0: {
                return ((Forecast)o).getTimeZoneOffset();
            }
        }
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((SyncState.SyncStateBuilder)o).mode((SubType)o2);
    }
}
