package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.sensors.Wind;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

/**
 * Maps a wind sensor object into a Wind. Apart from time_utc, every field is a nested object
 * parsed by WindMeasureMapper, so a Wind holds three WindMeasure values.
 */
public class WindMapper extends ObjectMapper<Wind, Wind.Builder> {
    public WindMapper() {
        super(Wind.class);
        register("time_utc", LongMapper.getInstance(), Wind.Builder::timeUtc, Wind::timeUtc);
        // Each measure field gets its own WindMeasureMapper instance, even though all three parse
        // the same shape.
        register("latest_measure", new WindMeasureMapper(), Wind.Builder::latestMeasure, Wind::latestMeasure);
        register("latest_gust_measure", new WindMeasureMapper(), Wind.Builder::latestGustMeasure, Wind::latestGustMeasure);
        register("max_wind_measure", new WindMeasureMapper(), Wind.Builder::maxWindMeasure, Wind::maxWindMeasure);
    }

    @Override
    public final Wind.Builder onBeginParse() {
        return Wind.builder();
    }

    @Override
    public final Wind onEndParse(Wind.Builder object) {
        return object.build();
    }
}
