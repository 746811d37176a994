/*
 * Reads one of two fields depending on kind: kind 0 returns an air-quality record's pollutant
 * list, and any other kind returns a status error's command. set ignores kind and stores an
 * Integer as a color builder's hue.
 */
package forecast.json;

import app.json.Accessor;
import app.json.FieldGetter;
import color.FavoriteColor;
import com.dordatix.android.forecast.model.AirQualityData;
import com.dordatix.base.model.syncerror.StatusError;

public final class AirQualityAccessor implements FieldGetter, Accessor
{
    /**
     * Fixed at construction; AirQualityAdapter passes 0 for the pollutants getter.
     */
    public final int kind;

    public AirQualityAccessor(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(final Object obj) {
        switch (this.kind) {
            case 0: {
                return ((AirQualityData)obj).getAirQualityList();
            }
            default: {
                return ((StatusError)obj).getCommand();
            }
        }
    }

    @Override
    public final void set(final Object o, final Object o2) {
        ((FavoriteColor.Builder)o).setHue((Integer)o2);
    }
}
