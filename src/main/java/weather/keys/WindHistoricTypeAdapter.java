/*
 * Reads one wind-history entry from a JSON object into a WindHistoricItem: onBeginParse supplies a
 * new builder for each parse and onEndParse turns the builder it receives into the finished item.
 */
package weather.keys;

import app.json.IntegerAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;

import com.dordatix.android.kit.weather.models.sensors.AutoValue_WindHistoricItem;
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;

import forecast.json.ForecastDayWindSetter;
import forecast.json.TimestampGetter;
import forecast.json.ForecastGraphsSetter2;
import forecast.json.ForecastGraphsAccessor;
import forecast.json.ForecastDayWindAccessor;

public final class WindHistoricTypeAdapter extends ObjectAdapter
{

    public WindHistoricTypeAdapter()
    {
        super(WindHistoricItem.class);
        // Each field pairs its JSON name with a value adapter and two helper objects: ts is read
        // as a long, while wind_strength and wind_angle are read as integers sharing one
        // IntegerAdapter.
        register("ts", LongAdapter.INSTANCE, new ForecastDayWindSetter(1), new TimestampGetter(1));
        IntegerAdapter integeradapter = IntegerAdapter.INSTANCE;
        register("wind_strength", integeradapter, new ForecastGraphsSetter2(1), new com.google.firebase.perf.transport.a_2(2));
        register("wind_angle", integeradapter, new ForecastGraphsAccessor(1), new ForecastDayWindAccessor(1));
    }

    @Override
    public final Object onBeginParse()
    {
        return new AutoValue_WindHistoricItem.Builder();
    }

    @Override
    public final Object onEndParse(Object obj)
    {
        // The object passed in must be the builder from onBeginParse; anything else fails the
        // cast.
        return ((WindHistoricItem.Builder)obj).build();
    }
}
