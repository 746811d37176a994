/*
 * In set, kind 0 stores a String as a forecast day builder's description, used for
 * weather_symbol_day, and other kinds store a Long as a timestamped text's timestamp. get ignores
 * kind and returns a user data object's name field.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import app.user.UserData;
import com.dordatix.android.forecast.model.ForecastDay;
import records.TimestampedText;

public final class SymbolDayAccessor implements Accessor, FieldGetter
{
    public final int kind;
    
    public SymbolDayAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        return ((UserData)o).name;
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((ForecastDay.ForecastDayBuilder)o).setDescription((String)o2);
                return;
            }
            default: {
                ((TimestampedText.Builder)o).timestamp((Long)o2);
                return;
            }
        }
    }
}
