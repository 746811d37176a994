/*
 * Maps a noise sensor object into a Noise. It reads time_utc as a long and latest_measure as a
 * float, using the builder to collect the fields and build the result.
 */
package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.sensors.Noise;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

public class NoiseMapper extends ObjectMapper<Noise, Noise.Builder> {
    public NoiseMapper() {
        super(Noise.class);
        register("time_utc", LongMapper.getInstance(), Noise.Builder::timeUtc, Noise::timeUtc);
        register("latest_measure", FloatMapper.getInstance(), Noise.Builder::latestMeasure, Noise::latestMeasure);
    }

    @Override
    public final Noise.Builder onBeginParse() {
        return Noise.builder();
    }

    @Override
    public final Noise onEndParse(Noise.Builder object) {
        return object.build();
    }
}
