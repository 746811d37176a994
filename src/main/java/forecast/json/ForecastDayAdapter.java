/*
 * Maps a forecast-day JSON object onto ForecastDay. day_ts is read as a long; sun, rain, uv,
 * windgust, windangle, min_temp and max_temp as floats; and the two weather symbol keys through
 * ListAdapter. Each key gets a setter for the AutoValue builder made in onBeginParse and a getter
 * for the built day, and onEndParse finishes the builder.
 */
package forecast.json;

import app.json.FloatAdapter;
import app.json.ListAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import com.dordatix.android.forecast.model.AutoValue_ForecastDay;
import com.dordatix.android.forecast.model.ForecastDay;

public final class ForecastDayAdapter extends ObjectAdapter
{
    public static ForecastDayAdapter instance;
    
    public ForecastDayAdapter() {
        super(ForecastDay.class);
        // The shared adapter singletons are held in locals only so that several register calls can
        // reuse them.
        final LongAdapter instance = LongAdapter.INSTANCE;
        this.register("day_ts", instance, new ForecastDayTimestampSetter(0), new com.google.android.material.internal.DayTimestampGetterUserTypeSetter());
        final FloatAdapter floatAdapter = FloatAdapter.INSTANCE;
        this.register("sun", floatAdapter, new com.google.android.material.internal.UserTypeGetterMaxTemperatureSetter(), new ForecastDaySunAccessor());
        // A setter and getter paired on one key must act on the same ForecastDay property, so keep
        // each pair together when editing a key.
        this.register("rain", floatAdapter, new ForecastDayBuilderAccessor(0), new ForecastDayDateAccessor());
        this.register("uv", floatAdapter, new ForecastDayBuilderSetter(0), new ForecastDayUvAccessor(0));
        this.register("windgust", floatAdapter, new ForecastDayWindSetter(0), new ForecastDayWindAccessor(0));
        this.register("windangle", floatAdapter, new ForecastDayTempAccessor(0), new ForecastDayWindAngleAccessor());
        this.register("min_temp", floatAdapter, new ForecastDayMinTempAccessor(0), new ForecastDayMoonAccessor());
        this.register("max_temp", floatAdapter, new ForecastDayMaxTempSetter(0), new ForecastDayDescriptionAccessor(0));
        final ListAdapter listAdapter = ListAdapter.INSTANCE;
        // SymbolDayAccessor kind 0 stores this value with setDescription, and SymbolNightAccessor
        // kind 0 reads getDescription back.
        this.register("weather_symbol_day", listAdapter, new SymbolDayAccessor(0), new SymbolNightAccessor(0));
        this.register("weather_symbol_night", listAdapter, new com.google.android.material.internal.IconOrUserIdSetter(1), new com.google.android.material.internal.IconOrUserIdGetterOrFailureLogger(1));
    }
    
    /**
     * Each call returns a new builder, so two parsed days never share builder state.
     */
    @Override
    public final Object onBeginParse() {
        return new AutoValue_ForecastDay.AutoValueForecastDayBuilder();
    }
    
    @Override
    public final Object onEndParse(final Object target) {
        return ((ForecastDay.ForecastDayBuilder)target).build();
    }
}
