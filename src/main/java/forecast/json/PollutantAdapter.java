/*
 * Maps one pollutant JSON object onto Pollutant with three keys: type through ListAdapter, aqi as
 * an integer and category as an AirQualityLevel constant. Parsing starts from a fresh pollutant
 * builder and ends with build. AirQualityAdapter creates the shared instance and parses each
 * pollutants entry with it.
 */
package forecast.json;

import accessors.AqiGetter;
import accessors.CategorySetter;
import app.json.EnumAdapter;
import app.json.IntegerAdapter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;
import com.dordatix.android.forecast.model.AirQualityLevel;
import com.dordatix.android.forecast.model.AutoValue_Pollutant;
import com.dordatix.android.forecast.model.Pollutant;
import numberaccess.AqiSetter;

public final class PollutantAdapter extends ObjectAdapter
{
    public static PollutantAdapter instance;
    
    public PollutantAdapter() {
        super(Pollutant.class);
        // PollutantTypeAccessor kind 0 stores type with setConstituent, and PollutantAqiAccessor
        // kind 0 reads getConstituent back.
        this.register("type", ListAdapter.INSTANCE, new PollutantTypeAccessor(0), new PollutantAqiAccessor(0));
        this.register("aqi", IntegerAdapter.INSTANCE, new AqiSetter(1), new AqiGetter(1));
        // EnumAdapter receives every AirQualityLevel constant, with UNKNOWN passed as a separate
        // second argument.
        this.register("category", new EnumAdapter<>(AirQualityLevel.values(), AirQualityLevel.UNKNOWN), new CategorySetter(1), new com.google.firebase.components.g_2(1));
    }
    
    @Override
    public final Object onBeginParse() {
        return new AutoValue_Pollutant.AutoValuePollutantBuilder();
    }
    
    @Override
    public final Object onEndParse(final Object target) {
        return ((Pollutant.PollutantBuilder)target).build();
    }
}
