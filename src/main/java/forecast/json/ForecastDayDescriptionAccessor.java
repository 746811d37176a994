/*
 * get returns a forecast day's rain for kind 0 and a timestamped text's text for any other kind.
 * set ignores kind and writes a String straight into a user data object's name field.
 */
package forecast.json;

import app.json.FieldGetter;
import app.json.Accessor;
import app.user.UserData;
import com.dordatix.android.forecast.model.ForecastDay;
import records.TimestampedText;

public final class ForecastDayDescriptionAccessor implements FieldGetter, Accessor
{
    public final int kind;
    
    public ForecastDayDescriptionAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        // Listing default first does not change matching; it catches only kinds other than 0.
        switch (this.kind) {
            default: {
                return ((TimestampedText)o).text();
            }
            case 0: {
                return ((ForecastDay)o).getRain();
            }
        }
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((UserData)o).name = (String)o2;
    }
}
