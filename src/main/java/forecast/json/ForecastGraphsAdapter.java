/*
 * Maps the forecast graphs JSON object onto ForecastGraphs. Each of six keys holds a list of
 * measures that the shared ForecastMeasureAdapter parses, wrapped in an immutable list. Reading
 * runs through ObjectAdapter using the builder from onBeginParse. parse is overridden so that an
 * exception during reading yields empty graphs instead of reaching the caller.
 */
package forecast.json;

import accessors.WindGraphGetter;
import accessors.WindGraphSetter;
import app.json.ImmutableListAdapter;
import app.json.ObjectAdapter;
import com.dordatix.android.forecast.model.AutoValue_ForecastGraphs;
import com.dordatix.android.forecast.model.ForecastGraphs;
import com.dordatix.android.forecast.model.ForecastMeasure;

public final class ForecastGraphsAdapter extends ObjectAdapter
{
    public static ForecastGraphsAdapter instance;
    
    public ForecastGraphsAdapter() {
        super(ForecastGraphs.class);
        // getInstance creates the measure adapter on its first call, so all six list adapters wrap
        // the same instance.
        this.register("temperature", new ImmutableListAdapter<ForecastMeasure>(ForecastMeasureAdapter.getInstance()), new ForecastGraphsSetter2(0), new ForecastGraphsWindAccessor(0));
        this.register("rain", new ImmutableListAdapter<ForecastMeasure>(ForecastMeasureAdapter.getInstance()), new ForecastGraphsBuilderSetter(0), new ForecastGraphsGetter(0));
        this.register("rain_proba", new ImmutableListAdapter<ForecastMeasure>(ForecastMeasureAdapter.getInstance()), new RainProbaAccessor(), new com.google.firebase.crashlytics.internal.send.a_2());
        this.register("humidity", new ImmutableListAdapter<ForecastMeasure>(ForecastMeasureAdapter.getInstance()), new androidx.fragment.app.a_2(), new androidx.fragment.app.b_2());
        this.register("wind", new ImmutableListAdapter<ForecastMeasure>(ForecastMeasureAdapter.getInstance()), new WindGraphSetter(), new WindGraphGetter());
        // symbol is read back through ForecastGraphsAccessor kind 0.
        this.register("symbol", new ImmutableListAdapter<ForecastMeasure>(ForecastMeasureAdapter.getInstance()), new com.google.firebase.perf.transport.a_2(1), new ForecastGraphsAccessor(0));
    }
    
    @Override
    public final Object onBeginParse() {
        return new AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder();
    }
    
    @Override
    public final Object onEndParse(final Object target) {
        return ((ForecastGraphs.ForecastGraphsBuilder)target).build();
    }
    
    // Malformed graphs fall back to an empty instance instead of failing the whole forecast.
    @Override
    public final Object parse(final com.google.gson.stream.JsonReader jsonReader) {
        // Holds either the parsed graphs or the empty fallback, and exactly one of the two
        // branches assigns it.
        ForecastGraphs build;
        // Catching Exception covers IOException from the reader as well as runtime errors such as
        // a ClassCastException in a setter or a failing build. For example, a measure array whose
        // first element is not a number still leaves the caller with graphs.
        try {
            build = (ForecastGraphs) super.parse(jsonReader);
        }
        catch (Exception ex) {
            // The fallback comes from a fresh builder with no setter called, so every graph holds
            // whatever that builder leaves unset.
            build = new AutoValue_ForecastGraphs.AutoValueForecastGraphsBuilder().build();
        }
        return build;
    }
}
