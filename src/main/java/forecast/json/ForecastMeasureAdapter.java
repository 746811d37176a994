/*
 * Reads one forecast measure from a two-element JSON array rather than an object, so parse is
 * overridden and no keys are registered. onBeginParse and onEndParse still describe the builder,
 * but the override creates and fills its own builder directly. getInstance returns the shared
 * adapter that ForecastGraphsAdapter wraps in its list adapters.
 */
package forecast.json;

import java.io.IOException;

import app.json.ObjectAdapter;
import com.google.gson.stream.MalformedJsonException;
import com.dordatix.android.forecast.model.AutoValue_ForecastMeasure;
import com.dordatix.android.forecast.model.ForecastMeasure;

public final class ForecastMeasureAdapter extends ObjectAdapter
{
    public static ForecastMeasureAdapter instance;
    
    public ForecastMeasureAdapter() {
        super(ForecastMeasure.class);
    }
    
    /**
     * Lazily creates the single instance; a later call returns the same object.
     */
    public static ForecastMeasureAdapter getInstance() {
        if (ForecastMeasureAdapter.instance == null) {
            ForecastMeasureAdapter.instance = new ForecastMeasureAdapter();
        }
        return ForecastMeasureAdapter.instance;
    }
    
    @Override
    public final Object onBeginParse() {
        return new AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder();
    }
    
    @Override
    public final Object onEndParse(final Object target) {
        return ((ForecastMeasure.ForecastMeasureBuilder)target).build();
    }
    
    // A measure is a [timestamp, value] array; a value that is not a number is skipped and read as null.
    @Override
    public final Object parse(final com.google.gson.stream.JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        // The first element must be a number that fits a long, or the reader throws and no measure
        // is built.
        final long n = jsonReader.nextLong();
        Float value;
        try {
            // Narrowing to float loses precision beyond float, so 12.3456789 becomes about
            // 12.345679.
            value = (float)jsonReader.nextDouble();
        }
        catch (IllegalStateException ex) {
            // A JSON null makes nextDouble throw IllegalStateException without consuming the
            // token, so nextNull consumes it here; for example [10, null] gives a measure with
            // timestamp 10 and a null value.
            jsonReader.nextNull();
            value = null;
        }
        // endArray requires that the array end here, so a third element makes it throw.
        jsonReader.endArray();
        final AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder builder = new AutoValue_ForecastMeasure.AutoValueForecastMeasureBuilder();
        final Long timestamp = n;
        if (timestamp == null) {
            throw new NullPointerException("Null timestamp");
        }
        // Fields are assigned on the builder directly, with no setter accessor involved.
        builder.timestamp = timestamp;
        builder.value = value;
        return builder.build();
    }
}
