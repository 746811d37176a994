/*
 * Maps a co2 sensor object into a Co2. It reads two fields: time_utc as a long and latest_measure
 * as a float.
 */
package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.sensors.Co2;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

public class Co2Mapper extends ObjectMapper<Co2, Co2.Builder> {
    public Co2Mapper() {
        super(Co2.class);
        register("time_utc", LongMapper.getInstance(), Co2.Builder::timeUtc, Co2::timeUtc);
        // The measure is parsed as a float, while the timestamp beside it is parsed as a long.
        register("latest_measure", FloatMapper.getInstance(), Co2.Builder::latestMeasure, Co2::latestMeasure);
    }

    @Override
    public final Co2.Builder onBeginParse() {
        return Co2.builder();
    }

    @Override
    public final Co2 onEndParse(Co2.Builder object) {
        return object.build();
    }
}
