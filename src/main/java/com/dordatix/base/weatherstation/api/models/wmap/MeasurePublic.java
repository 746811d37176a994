/*
 * Serializable holder for one value of a PublicData measures map: a res map of float arrays with a
 * type array, plus rain and wind readings, each field tagged with a MapperProperty name and read
 * through an accessor of the same name. Every field is a boxed number, an array or a map, so any
 * absent reading stays null.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;
import java.util.Map;

public class MeasurePublic implements Serializable {

    @MapperProperty(a = "res")
    protected Map<String, Float[]> res;

    @MapperProperty(a = "type")
    protected String[] type;

    @MapperProperty(a = "rain_60min")
    protected Float rainLastHour;

    @MapperProperty(a = "rain_24h")
    protected Float rainLastDay;

    @MapperProperty(a = "rain_live")
    protected Float rain;

    @MapperProperty(a = "rain_timeutc")
    protected Integer rainTimestamp;

    /**
     * Wind readings come in two pairs, steady and gust, each a strength with an angle, all held as
     * whole numbers unlike the Float rain amounts.
     */
    @MapperProperty(a = "wind_strength")
    protected Integer windStrength;

    @MapperProperty(a = "wind_angle")
    protected Integer windAngle;

    @MapperProperty(a = "gust_strength")
    protected Integer gustStrength;

    @MapperProperty(a = "gust_angle")
    protected Integer gustAngle;

    @MapperProperty(a = "wind_timeutc")
    protected Integer windTimestamp;

    /**
     * Returns the stored map reference itself rather than a copy, as type() does with its array.
     */
    public Map<String, Float[]> res() {
        return res;
    }

    public String[] type() {
        return type;
    }

    public Float rainLastHour() {
        return rainLastHour;
    }

    public Float rainLastDay() {
        return rainLastDay;
    }

    public Float rain() {
        return rain;
    }

    public Integer rainTimestamp() {
        return rainTimestamp;
    }

    public Integer windStrength() {
        return windStrength;
    }

    public Integer windAngle() {
        return windAngle;
    }

    public Integer gustStrength() {
        return gustStrength;
    }

    public Integer gustAngle() {
        return gustAngle;
    }

    public Integer windTimestamp() {
        return windTimestamp;
    }
}
