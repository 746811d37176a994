/*
 * Maps an air-quality JSON object onto AirQualityData. The sources key is read as an immutable
 * list of strings, and pollutants as an immutable list whose elements the shared PollutantAdapter
 * parses. Each key is paired with a setter for the builder and a getter for the built value.
 * Parsing starts from a fresh builder and ends by building it.
 */
package forecast.json;

import app.json.ImmutableListAdapter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;
import com.dordatix.android.forecast.model.AirQualityData;
import com.dordatix.android.forecast.model.AutoValue_AirQualityData;
import com.dordatix.android.forecast.model.Pollutant;
import listaccess.SourcesSetter;

public final class AirQualityAdapter extends ObjectAdapter
{
    public static AirQualityAdapter instance;
    
    public AirQualityAdapter() {
        super(AirQualityData.class);
        this.register("sources", new ImmutableListAdapter<String>(ListAdapter.INSTANCE), new SourcesSetter(1), new StatusAccessor(0));
        // Creates the shared PollutantAdapter on first use so that every list adapter wraps one
        // instance. It must exist before the pollutants list adapter is built on the next line.
        if (PollutantAdapter.instance == null) {
            PollutantAdapter.instance = new PollutantAdapter();
        }
        this.register("pollutants", new ImmutableListAdapter<Pollutant>(PollutantAdapter.instance), new PollutantAccessor(0), new AirQualityAccessor(0));
    }
    
    @Override
    public final Object onBeginParse() {
        return new AutoValue_AirQualityData.AutoValueAirQualityDataBuilder();
    }
    
    @Override
    public final Object onEndParse(final Object target) {
        return ((AirQualityData.AirQualityDataBuilder)target).build();
    }
}
