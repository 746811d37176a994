/*
 * get is chosen by kind: 0 returns an air-quality record's sources, which AirQualityAdapter reads
 * for the sources key, and other kinds return a status error's id. set splits differently: kind 1
 * writes a token response's scopes field, and every other kind, 0 included, stores an Integer as a
 * color builder's brightness.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import auth.TokenResponse;
import color.FavoriteColor;
import com.dordatix.android.forecast.model.AirQualityData;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

public final class StatusAccessor implements FieldGetter, Accessor
{
    public final int kind;

    public StatusAccessor(int n) {
        this.kind = n;
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 0: {
                return ((AirQualityData) target).getSources();
            }
            default: {
                return ((StatusError) target).getId();
            }
        }
    }

    @Override
    public final void set(Object target, Object value) {
        // Case 1 ends with break, so it never falls through into default.
        switch (this.kind) {
            case 1: {
                ((TokenResponse) target).scopes = (ImmutableList) value;
                break;
            }
            default: {
                ((FavoriteColor.Builder) target).setBrightness((Integer) value);
            }
        }
    }
}
