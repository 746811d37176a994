/*
 * Writes one value into a builder chosen by kind. Kind 0 casts the value to Float and calls
 * setRain on a forecast day builder. Any other kind casts it to String and sets a timestamped
 * text's text.
 */
package forecast.json;

import app.json.Accessor;
import com.dordatix.android.forecast.model.ForecastDay;
import records.TimestampedText;

public final class ForecastDayMaxTempSetter implements Accessor
{
    public final int kind;
    
    public ForecastDayMaxTempSetter(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((ForecastDay.ForecastDayBuilder)o).setRain((Float)o2);
                return;
            }
            default: {
                ((TimestampedText.Builder)o).text((String)o2);
                return;
            }
        }
    }
}
