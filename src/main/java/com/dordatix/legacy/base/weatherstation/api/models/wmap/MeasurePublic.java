/*
 * Serializable holder for one station's public measurements as the mapper fills them: a res map of
 * float arrays keyed by string, a type array, and rain and wind readings with their time values.
 * Every field is a boxed or reference type, so a field the mapper never sets stays null instead of
 * defaulting to zero. The accessors return the stored map and arrays themselves, so a change made
 * by one caller is visible to every other holder of this object.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;
import java.util.Map;

public class MeasurePublic implements Serializable {
    @MapperProperty(name = "res")
    protected Map<String, Float[]> res;
    @MapperProperty(name = "type")
    protected String[] type;
    @MapperProperty(name = "rain_60min")
    protected Float rainLastHour;
    @MapperProperty(name = "rain_24h")
    protected Float rainLastDay;
    @MapperProperty(name = "rain_live")
    protected Float rain;
    @MapperProperty(name = "rain_timeutc")
    protected Integer rainTimestamp;
    @MapperProperty(name = "wind_strength")
    protected Integer windStrength;
    @MapperProperty(name = "wind_angle")
    protected Integer windAngle;
    @MapperProperty(name = "gust_strength")
    protected Integer gustStrength;
    @MapperProperty(name = "gust_angle")
    protected Integer gustAngle;
    @MapperProperty(name = "wind_timeutc")
    protected Integer windTimestamp;

    public Map<String, Float[]> res() {
        return this.res;
    }

    public String[] type() {
        return this.type;
    }

    public Float rainLastHour() {
        return this.rainLastHour;
    }

    public Float rainLastDay() {
        return this.rainLastDay;
    }

    public Float rain() {
        return this.rain;
    }

    public Integer rainTimestamp() {
        return this.rainTimestamp;
    }

    public Integer windStrength() {
        return this.windStrength;
    }

    public Integer windAngle() {
        return this.windAngle;
    }

    public Integer gustStrength() {
        return this.gustStrength;
    }

    public Integer gustAngle() {
        return this.gustAngle;
    }

    public Integer windTimestamp() {
        return this.windTimestamp;
    }
}
