package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.DataTrend;
import com.dordatix.android.kit.weather.models.sensors.Temperature;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

/**
 * Maps a temperature sensor object into a Temperature. It reads the timestamp, the latest reading
 * and a DataTrend trend. It also reads a minimum and a maximum, each paired with a long date
 * field.
 */
public class TemperatureMapper extends ObjectMapper<Temperature, Temperature.Builder> {
    public TemperatureMapper() {
        super(Temperature.class);
        register("time_utc", LongMapper.getInstance(), Temperature.Builder::timeUtc, Temperature::timeUtc);
        register("latest_measure", FloatMapper.getInstance(), Temperature.Builder::latestMeasure, Temperature::latestMeasure);
        // The trend shares the DataTrend enum and its UNKNOWN fallback with the pressure mapper.
        register("temp_trend", new EnumMapper<>(DataTrend.values(), DataTrend.UNKNOWN), Temperature.Builder::tempTrend, Temperature::tempTrend);
        // The date_min_temp and date_max_temp fields are parsed as longs, the same way as
        // time_utc. The min_temp and max_temp values they pair with are parsed as floats.
        register("date_min_temp", LongMapper.getInstance(), Temperature.Builder::dateMinTemp, Temperature::dateMinTemp);
        register("min_temp", FloatMapper.getInstance(), Temperature.Builder::minTemp, Temperature::minTemp);
        register("date_max_temp", LongMapper.getInstance(), Temperature.Builder::dateMaxTemp, Temperature::dateMaxTemp);
        register("max_temp", FloatMapper.getInstance(), Temperature.Builder::maxTemp, Temperature::maxTemp);
    }

    @Override
    public final Temperature.Builder onBeginParse() {
        return Temperature.builder();
    }

    @Override
    public final Temperature onEndParse(Temperature.Builder object) {
        return object.build();
    }
}
