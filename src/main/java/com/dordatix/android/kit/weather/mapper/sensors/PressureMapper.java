package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.DataTrend;
import com.dordatix.android.kit.weather.models.sensors.Pressure;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

/**
 * Maps a pressure sensor object into a Pressure. Besides the timestamp and latest reading, it
 * reads AbsolutePressure as a float and a pressure trend as an enum.
 */
public class PressureMapper extends ObjectMapper<Pressure, Pressure.Builder> {
    public PressureMapper() {
        super(Pressure.class);
        register("time_utc", LongMapper.getInstance(), Pressure.Builder::timeUtc, Pressure::timeUtc);
        register("latest_measure", FloatMapper.getInstance(), Pressure.Builder::latestMeasure, Pressure::latestMeasure);
        // This field is registered under the mixed-case spelling AbsolutePressure, unlike the
        // snake_case names around it, so the data must carry it in exactly that form.
        register("AbsolutePressure", FloatMapper.getInstance(), Pressure.Builder::absolutePressure, Pressure::absolutePressure);
        // The trend uses an enum mapper over DataTrend.values(), with DataTrend.UNKNOWN given as
        // the fallback value.
        register("pressure_trend", new EnumMapper<>(DataTrend.values(), DataTrend.UNKNOWN), Pressure.Builder::pressureTrend, Pressure::pressureTrend);
    }

    @Override
    public final Pressure.Builder onBeginParse() {
        return Pressure.builder();
    }

    @Override
    public final Pressure onEndParse(Pressure.Builder object) {
        return object.build();
    }
}
