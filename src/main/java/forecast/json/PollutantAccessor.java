/*
 * In set, kind 0 stores an immutable list as an air-quality builder's list, used for the
 * pollutants key, and other kinds store a String as a status error builder's command. get ignores
 * kind and returns a token response's scopes field.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import auth.TokenResponse;
import com.dordatix.android.forecast.model.AirQualityData;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

public final class PollutantAccessor implements Accessor, FieldGetter
{
    public final int kind;

    public PollutantAccessor(int n) {
        this.kind = n;
    }

    @Override
    public final Object get(Object target) {
        return ((TokenResponse) target).scopes;
    }

    @Override
    public final void set(Object target, Object value) {
        // Case 0 ends with break, so it never falls through into default.
        switch (this.kind) {
            case 0: {
                ((AirQualityData.AirQualityDataBuilder) target).setAirQualityList((ImmutableList) value);
                break;
            }
            default: {
                ((StatusError.StatusErrorBuilder) target).setCommand((String) value);
            }
        }
    }
}
