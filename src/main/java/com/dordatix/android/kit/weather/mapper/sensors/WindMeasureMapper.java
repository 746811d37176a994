package com.dordatix.android.kit.weather.mapper.sensors;

import com.dordatix.android.kit.weather.models.sensors.WindMeasure;
import com.dordatix.mapper.IntegerMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

/**
 * Maps one wind measure object into a WindMeasure. It reads time_utc as a long, and strength and
 * angle as integers. WindMapper uses it for each of its three measure fields.
 */
public class WindMeasureMapper extends ObjectMapper<WindMeasure, WindMeasure.Builder> {
    public WindMeasureMapper() {
        super(WindMeasure.class);
        register("time_utc", LongMapper.getInstance(), WindMeasure.Builder::timeUtc, WindMeasure::timeUtc);
        // Strength and angle go through the integer mapper, unlike the float readings in the other
        // sensor mappers.
        register("strength", IntegerMapper.getInstance(), WindMeasure.Builder::strength, WindMeasure::strength);
        register("angle", IntegerMapper.getInstance(), WindMeasure.Builder::angle, WindMeasure::angle);
    }

    @Override
    public final WindMeasure.Builder onBeginParse() {
        return WindMeasure.builder();
    }

    @Override
    public final WindMeasure onEndParse(WindMeasure.Builder object) {
        return object.build();
    }
}
