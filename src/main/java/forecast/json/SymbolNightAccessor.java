/*
 * A getter chosen by kind: 0 returns a forecast day's description, paired with weather_symbol_day
 * in ForecastDayAdapter, and other kinds return a timestamped text's timestamp.
 */
package forecast.json;

import app.json.FieldGetter;
import com.dordatix.android.forecast.model.ForecastDay;
import records.TimestampedText;

public final class SymbolNightAccessor implements FieldGetter
{
    public final int kind;
    
    public SymbolNightAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        // The leading default matches only kinds other than 0.
        switch (this.kind) {
            default: {
                return ((TimestampedText)o).timestamp();
            }
            case 0: {
                return ((ForecastDay)o).getDescription();
            }
        }
    }
}
