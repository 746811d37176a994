/*
 * In set, kind 0 stores an Integer as a forecast builder's time zone offset, and any other kind
 * stores a list as a measure item's value. get always returns a sync state's priority. resolve
 * hands two sync states to ModuleMerger.applyDeviceErrors with the two remaining arguments null.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import app.module.merge.ModuleMerger;
import app.module.merge.ModuleMerger2;
import app.sync.SyncState;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.measures.api.impl.MeasureItem;
import com.google.common.collect.ImmutableList;

public final class ForecastCurrentAccessor implements Accessor, FieldGetter, ModuleMerger2.ChildModuleResolver
{
    /**
     * Used only by set; ForecastAdapter passes 0.
     */
    public final int kind;

    public ForecastCurrentAccessor(int n) {
        this.kind = n;
    }

    @Override
    public final SyncState resolve(final SyncState syncState, final SyncState syncState2) {
        return ModuleMerger.applyDeviceErrors(syncState, syncState2, null, null);
    }

    @Override
    public final Object get(Object target) {
        return ((SyncState)target).priority();
    }

    @Override
    public final void set(Object target, Object target2) {
        switch (this.kind) {
            case 0: {
                ((Forecast.Builder)target).setTimeZoneOffset((Integer) target2);
                return;
            }
            default: {
                ((MeasureItem.Builder)target).value((ImmutableList) target2);
                return;
            }
        }
    }
}
