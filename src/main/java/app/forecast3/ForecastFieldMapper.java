/*
 * Acts as three small adapters selected by interface. reduce pulls the forecasts field out of a
 * ForecastList, get reads a Holder's value, and set writes a value into one of two builder types
 * picked by kind.
 */
package app.forecast3;

import app.capability.Capability;
import app.holders.Holder;
import app.homes.HomeRequest2;
import app.json.Accessor;
import app.json.FieldGetter;
import app.observable.StateNotifier;

import com.dordatix.android.forecast.model.ForecastList;
import com.google.common.collect.ImmutableList;

public final class ForecastFieldMapper implements StateNotifier.Reducer, Accessor, FieldGetter {
    /**
     * Selects the target of set: 1 writes to a capability builder, and any other value writes to a
     * HomeRequest2 builder.
     */
    public final int kind;

    public ForecastFieldMapper(int kind) {
        this.kind = kind;
    }

    /**
     * The argument must be a ForecastList; its forecasts field is returned as it is.
     */
    @Override
    public final Object reduce(Object forecastList) {
        return ((ForecastList) forecastList).forecasts;
    }

    @Override
    public final Object get(Object holder) {
        return ((Holder) holder).getValue();
    }

    @Override
    public final void set(Object home, Object value) {
        switch (kind) {
            case 1:
                ((Capability.CapabilityBuilderBase) home).setAvailable((Boolean) value);
                return;
            default:
                ((HomeRequest2.Builder) home).setHomes((ImmutableList) value);
                return;
        }
    }
}
