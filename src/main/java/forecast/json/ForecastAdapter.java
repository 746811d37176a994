/*
 * Describes how one forecast JSON object maps onto Forecast. Each register call binds a JSON key
 * to a value adapter, a setter that works on the builder and a getter that reads the built
 * Forecast. Nested values reuse the shared ForecastDayAdapter, ForecastGraphsAdapter and
 * AirQualityAdapter singletons, each created here if it is still null. Building this adapter
 * therefore builds the whole adapter tree. The builder from onBeginParse is the object every
 * setter casts to, and onEndParse turns it into the immutable Forecast.
 */
package forecast.json;

import accessors.CurrentSymbolGetter;
import accessors.CurrentSymbolSetter;
import accessors.ForecastDaysGetter;
import accessors.ForecastDaysSetter;
import app.json.FloatAdapter;
import app.json.ImmutableListAdapter;
import app.json.IntegerAdapter;
import app.json.ListAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import com.dordatix.android.forecast.model.AutoValue_Forecast;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.android.forecast.model.ForecastDay;
import forecastaccess.AirQualityGetter;
import forecastaccess.AirQualitySetter;
import forecastaccess.LastTimeAskGetter;

public final class ForecastAdapter extends ObjectAdapter
{
    public static ForecastAdapter instance;
    
    public ForecastAdapter() {
        super(Forecast.class);
        this.register("last_time_ask", LongAdapter.INSTANCE, new com.google.android.gms.internal.mlkit_vision_barcode_bundled.SyncEntriesAndAskTimeAccessor(), new LastTimeAskGetter(1));
        // current_windgust is read as an integer. ForecastCurrentAccessor kind 0 stores it with
        // setTimeZoneOffset, and MeasureValueAccessor kind 0 reads getTimeZoneOffset back.
        this.register("current_windgust", IntegerAdapter.INSTANCE, new ForecastCurrentAccessor(0), new MeasureValueAccessor(0));
        this.register("current_symbol", ListAdapter.INSTANCE, new CurrentSymbolSetter(2), new CurrentSymbolGetter(2));
        this.register("current_temp", FloatAdapter.INSTANCE, new com.google.firebase.c_2(1), new com.google.firebase.d_2(1));
        // The day adapter must exist before the list adapter below wraps it, or the list would
        // wrap null.
        if (ForecastDayAdapter.instance == null) {
            ForecastDayAdapter.instance = new ForecastDayAdapter();
        }
        this.register("forecastDays", new ImmutableListAdapter<ForecastDay>(ForecastDayAdapter.instance), new ForecastDaysSetter(1), new ForecastDaysGetter(1));
        if (ForecastGraphsAdapter.instance == null) {
            ForecastGraphsAdapter.instance = new ForecastGraphsAdapter();
        }
        // ForecastGraphsAdapter turns any exception thrown while reading graphs into empty graphs
        // instead of letting it propagate. ForecastGraphsSetter kind 0 stores the result with
        // setGraphs.
        this.register("forecastGraphs", ForecastGraphsAdapter.instance, new ForecastGraphsSetter(0), new com.google.firebase.remoteconfig.b_2(1));
        if (AirQualityAdapter.instance == null) {
            AirQualityAdapter.instance = new AirQualityAdapter();
        }
        // airqdatav2 is parsed by the shared AirQualityAdapter, which is created just above if
        // needed.
        this.register("airqdatav2", AirQualityAdapter.instance, new AirQualitySetter(2), new AirQualityGetter(1));
    }
    
    @Override
    public final Object onBeginParse() {
        return new AutoValue_Forecast.AutoValueForecastBuilder();
    }
    
    @Override
    public final Object onEndParse(final Object target) {
        return ((Forecast.Builder)target).build();
    }
}
