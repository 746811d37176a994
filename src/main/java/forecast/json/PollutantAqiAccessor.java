/*
 * A getter chosen by kind: 0 returns a pollutant's constituent, used for the type key; 1 returns a
 * text record's text; other kinds return a device install record's reset flag. set ignores kind
 * and stores a String as a holder builder's value.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.android.forecast.model.Pollutant;
import device.DeviceInstalledInfo;
import app.holders.Holder;
import records.TextRecord;

public final class PollutantAqiAccessor implements FieldGetter, Accessor
{
    public final int kind;
    
    public PollutantAqiAccessor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get(final Object o) {
        // The leading default matches only kinds other than 0 and 1.
        switch (this.kind) {
            default: {
                return ((DeviceInstalledInfo)o).getResetNextInstall();
            }
            case 1: {
                return ((TextRecord)o).text();
            }
            case 0: {
                return ((Pollutant)o).getConstituent();
            }
        }
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        ((Holder.Builder)o).setValue((String)o2);
    }
}
