package weather.keys;

import app.json.IntegerAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;

import com.dordatix.android.kit.weather.models.sensors.AutoValue_WindHistoricItem;
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;

import forecast.json.TimestampSetter;
import forecast.json.TimestampGetter;
import forecast.json.WindStrengthSetter;
import forecast.json.WindAngleSetter;
import forecast.json.WindAngleGetter;

/**
 * Parses one wind_historic entry into a WindHistoricItem through its builder.
 */
public final class WindHistoricTypeAdapter extends ObjectAdapter
{

    public WindHistoricTypeAdapter()
    {
        super(WindHistoricItem.class);
        // The wire names match those of the matching WeatherDataKeys fields.
        register("ts", LongAdapter.INSTANCE, new TimestampSetter(1), new TimestampGetter(1));
        IntegerAdapter integeradapter = IntegerAdapter.INSTANCE;
        register("wind_strength", integeradapter, new WindStrengthSetter(1), new com.google.firebase.perf.transport.a_2(2));
        register("wind_angle", integeradapter, new WindAngleSetter(1), new WindAngleGetter(1));
    }

    @Override
    public final Object onBeginParse()
    {
        // A fresh builder for each entry, so entries never share values.
        return new AutoValue_WindHistoricItem.Builder();
    }

    @Override
    public final Object onEndParse(Object obj)
    {
        // The object passed in is the builder returned by onBeginParse. Building it ends that
        // entry.
        return ((WindHistoricItem.Builder)obj).build();
    }
}
