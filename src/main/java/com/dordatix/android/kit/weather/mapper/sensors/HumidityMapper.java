/*
 * Maps a humidity sensor object into a Humidity. It reads the same two fields as the co2 mapper:
 * time_utc as a long and latest_measure as a float.
 */
package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.sensors.Humidity;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

public class HumidityMapper extends ObjectMapper<Humidity, Humidity.Builder> {
    public HumidityMapper() {
        super(Humidity.class);
        register("time_utc", LongMapper.getInstance(), Humidity.Builder::timeUtc, Humidity::timeUtc);
        // Humidity's reading goes through the float mapper, so whole numbers in the data arrive as
        // floats.
        register("latest_measure", FloatMapper.getInstance(), Humidity.Builder::latestMeasure, Humidity::latestMeasure);
    }

    @Override
    public final Humidity.Builder onBeginParse() {
        return Humidity.builder();
    }

    @Override
    public final Humidity onEndParse(Humidity.Builder object) {
        return object.build();
    }
}
