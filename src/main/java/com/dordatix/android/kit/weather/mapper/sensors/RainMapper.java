package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.sensors.Rain;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

/**
 * Maps a rain sensor object into a Rain. It reads the timestamp and latest reading, plus two float
 * totals: sum_rain_1 and sum_rain_24.
 */
public class RainMapper extends ObjectMapper<Rain, Rain.Builder> {
    public RainMapper() {
        super(Rain.class);
        register("time_utc", LongMapper.getInstance(), Rain.Builder::timeUtc, Rain::timeUtc);
        register("latest_measure", FloatMapper.getInstance(), Rain.Builder::latestMeasure, Rain::latestMeasure);
        // Both totals are mapped as floats into separate builder fields, so each one is read
        // independently of latest_measure.
        register("sum_rain_1", FloatMapper.getInstance(), Rain.Builder::sumRain1, Rain::sumRain1);
        register("sum_rain_24", FloatMapper.getInstance(), Rain.Builder::sumRain24, Rain::sumRain24);
    }

    @Override
    public final Rain.Builder onBeginParse() {
        return Rain.builder();
    }

    @Override
    public final Rain onEndParse(Rain.Builder object) {
        return object.build();
    }
}
