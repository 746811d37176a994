/*
 * Parses the nested sensor_data object into a SensorData value. Each sensor kind is registered
 * under its field name, with its own object mapper, a builder setter and a SensorData accessor. A
 * parse starts with a fresh builder from onBeginParse, fills it through the registered setters,
 * and is turned into an immutable SensorData by onEndParse.
 */
package com.dordatix.android.kit.weather.mapper;

import com.dordatix.android.kit.weather.mapper.sensors.Co2Mapper;
import com.dordatix.android.kit.weather.mapper.sensors.HumidityMapper;
import com.dordatix.android.kit.weather.mapper.sensors.NoiseMapper;
import com.dordatix.android.kit.weather.mapper.sensors.PressureMapper;
import com.dordatix.android.kit.weather.mapper.sensors.RainMapper;
import com.dordatix.android.kit.weather.mapper.sensors.TemperatureMapper;
import com.dordatix.android.kit.weather.mapper.sensors.WindMapper;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.mapper.ObjectMapper;

public class SensorDataMapper extends ObjectMapper<SensorData, SensorData.Builder> {
    public SensorDataMapper() {
        super(SensorData.class);
        // Each register call takes four arguments in the same order: the field name, the mapper
        // for that field's value, the builder method that stores the value, and the SensorData
        // method that reads it back.
        register("temperature", new TemperatureMapper(), SensorData.Builder::temperature, SensorData::temperature);
        register("humidity", new HumidityMapper(), SensorData.Builder::humidity, SensorData::humidity);
        register("pressure", new PressureMapper(), SensorData.Builder::pressure, SensorData::pressure);
        register("noise", new NoiseMapper(), SensorData.Builder::noise, SensorData::noise);
        register("co2", new Co2Mapper(), SensorData.Builder::co2, SensorData::co2);
        register("rain", new RainMapper(), SensorData.Builder::rain, SensorData::rain);
        register("wind", new WindMapper(), SensorData.Builder::wind, SensorData::wind);
    }

    @Override
    public final SensorData.Builder onBeginParse() {
        // A new builder is made for every parse, so two objects never share half-filled state.
        return SensorData.builder();
    }

    @Override
    public final SensorData onEndParse(SensorData.Builder object) {
        // Marked final, like onBeginParse, so subclasses cannot change how the builder becomes a
        // SensorData.
        return object.build();
    }
}
