/*
 * Gathers weather station data into one record per station, keyed by station id, holding
 * coordinates, readings and a map marker. One constructor reads a public-data response: it sorts
 * module ids into outdoor, rain, wind and pressure slots by a single character and copies readings
 * from each measure, emptying the response's measure map as it goes. The other reads a user's own
 * station and takes readings from each module's dashboard data according to module type. equals
 * and hashCode use only id, so two records for one station are equal whatever their readings.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.MeasurePublic;
import com.dordatix.legacy.base.weatherstation.api.models.wmap.PublicData;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRainGauge;

import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

public class PublicDataMap {
    public String id;
    /**
     * The public-data constructor sets this from a reading key and then from any rain or wind
     * timestamps; the station constructor sets it to the last status store time.
     */
    public Long timestamp;
    public String outdoorModuleId;
    public String rainModuleId;
    public String windModuleId;
    public String pressureModuleId;
    public Float temperature;
    public Float pressure;
    public Integer humidity;
    public Float rainLastDay;
    public Float rainLastHour;
    public Float rain;
    public Integer rainTimestamp;
    public Integer windStrength;
    public Integer windAngle;
    public Integer gustStrength;
    public Integer gustAngle;
    public Integer windTimestamp;
    public LatLng location;
    public TimeZone timeZone;
    public String stationName;
    /** Address line of a public station's preview (from reverse geocoding). */
    public String title;
    public Marker marker;
    /**
     * Only the station constructor sets this; public-data records keep false.
     */
    public boolean favorite = false;
    /**
     * True for every public-data record; for an own station it is true when the station is public
     * or a favorite.
     */
    public boolean publicStation;
    public boolean reachable;
    /**
     * Set only by the station constructor and null on public-data records.
     */
    public PublicMeasureType measureType;

    public PublicDataMap() {

    }

    public PublicDataMap(final PublicData publicData) {
        id = publicData.id();
        // place and its location are optional; without them timeZone and location stay null.
        if (publicData.place() != null) {
            timeZone = publicData.place().timeZone();
            if (publicData.place().location() != null) {
                // Latitude and longitude pass through floatValue before LatLng stores them as
                // double, so coordinates keep only float precision.
                location = new LatLng(publicData.place().location().latitude().floatValue(), publicData.place().location().longitude().floatValue());
            }
        }
        publicStation = true;
        // Reachability is not checked for public stations; it is fixed at false.
        reachable = false;
        if (publicData.modules() != null) {
            // The second character of a module id gives the module kind
            for (final String module : publicData.modules()) {
                // An id shorter than two characters makes charAt throw, other characters are
                // ignored, and a later id of the same kind replaces an earlier one. Example: an id
                // whose second character is '6' becomes windModuleId.
                switch (module.charAt(1)) {
                    case '2':
                        outdoorModuleId = module;
                        break;
                    case '5':
                        rainModuleId = module;
                        break;
                    case '6':
                        windModuleId = module;
                        break;
                    case '7':
                        pressureModuleId = module;
                        break;
                }
            }
        }
        // Each measure entry is removed from publicData.measures() after it is read, so that map
        // must be modifiable and is empty when the constructor returns.
        for (final Iterator<Map.Entry<String, MeasurePublic>> iterator = publicData.measures().entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry<String, MeasurePublic> entry = iterator.next();
            final MeasurePublic value =  entry.getValue();
            if (value.res() != null) {
                final Iterator<Map.Entry<String, Float[]>> iter = value.res().entrySet().iterator();
                // Only the first entry of res is used: its key is parsed with Long.valueOf as the
                // timestamp, and its value holds readings that line up by index with the type
                // array.
                final Map.Entry<String, Float[]> e = iter.next();
                timestamp = Long.valueOf(e.getKey());
                final Float[] v = e.getValue();
                for (int i = 0; i < v.length; ++i) {
                    // Types are matched by substring in the order pressure, temperature, humidity,
                    // and unmatched types are skipped. Example: types [temperature, humidity] with
                    // values [12.5, 63.8] give temperature 12.5 and humidity 63.
                    if (value.type()[i].contains("pressure")) {
                        pressure = v[i];
                    } else if (value.type()[i].contains("temperature")) {
                        temperature = v[i];
                    } else if (value.type()[i].contains("humidity")) {
                        // The cast unboxes the Float and truncates toward zero, so 63.8 becomes
                        // 63.
                        humidity = (int) (float) v[i];
                    }
                }
                // Also removes the used reading from the res map.
                iter.remove();
            }
            if (value.rainLastDay() != null) {
                rainLastDay = value.rainLastDay();
            }
            if (value.rainLastHour() != null) {
                rainLastHour = value.rainLastHour();
            }
            if (value.rain() != null) {
                rain = value.rain();
            }
            if (value.rainTimestamp() != null) {
                rainTimestamp = value.rainTimestamp();
                // Rain and wind times also replace timestamp, so the last value written wins: a
                // res key of 100 followed by a wind timestamp of 160 leaves 160.
                timestamp = value.rainTimestamp().longValue();
            }
            if (value.windStrength() != null) {
                windStrength = value.windStrength();
            }
            if (value.windAngle() != null) {
                windAngle = value.windAngle();
            }
            if (value.gustStrength() != null) {
                gustStrength = value.gustStrength();
            }
            if (value.gustAngle() != null) {
                gustAngle = value.gustAngle();
            }
            if (value.windTimestamp() != null) {
                windTimestamp = value.windTimestamp();
                timestamp = value.windTimestamp().longValue();
            }
            iterator.remove();
        }
    }

    public PublicDataMap(final WeatherStationMain station, final PublicMeasureType measureType) {
        if (station.place() != null) {
            timeZone = station.place().timeZone();
            if (station.place().location() != null) {
                location = new LatLng(station.place().location().latitude().floatValue(), station.place().location().longitude().floatValue());
            }
        }
        this.measureType = measureType;
        id = station.id();
        stationName = station.stationName();
        timestamp = station.lastStatusStoreAt();
        // A missing favorite flag counts as false.
        favorite = station.favorite() == null ? false : station.favorite().booleanValue();
        publicStation = station.publicStation() == null ? false : station.publicStation().booleanValue();
        // A favorite counts as public even when the station itself is not public.
        publicStation = publicStation || favorite;
        reachable = station.isReachableWithCheck();
        WeatherStationModule module;
        Object stationDashboardData;
        // Modules of other types are skipped, so pressureModuleId and pressure stay null here; a
        // later module of a handled type replaces the earlier id and, when it has data, the
        // earlier readings.
        for (Iterator<WeatherStationModule> iterator = station.weatherStationModules().listIterator(0); iterator.hasNext();) {
            module = iterator.next();
            if (module.type() == ModuleType.WeatherStationOutdoor) {
                stationDashboardData = module.getDashboardData();
                outdoorModuleId = module.id();
                // Without dashboard data only the module id is recorded and the readings stay
                // null.
                if (stationDashboardData != null) {
                    // The cast depends on module type: an outdoor module must return
                    // DashboardDataOutdoorModule, or a ClassCastException is thrown.
                    DashboardDataOutdoorModule stationDataOto = (DashboardDataOutdoorModule) stationDashboardData;
                    temperature = stationDataOto.temperature();
                    humidity = stationDataOto.humidity();
                }
            } else if (module.type() == ModuleType.WeatherStationRainGauge) {
                stationDashboardData = module.getDashboardData();
                rainModuleId = module.id();
                if (stationDashboardData != null) {
                    final DashboardDataRainGauge stationDataRain = (DashboardDataRainGauge) stationDashboardData;
                    rainLastHour = stationDataRain.rainSum1h();
                    rainLastDay = stationDataRain.rainSum24h();
                    rain = stationDataRain.rain();
                }
            } else if (module.type() == ModuleType.WeatherStationRenmeren) {
                stationDashboardData = module.getDashboardData();
                windModuleId = module.id();
                if (stationDashboardData != null) {
                    final DashboardDataRenmeren stationDataWind = (DashboardDataRenmeren) stationDashboardData;
                    windStrength = stationDataWind.windStrength();
                    windAngle = stationDataWind.windAngle();
                    gustStrength = stationDataWind.gustStrength();
                    gustAngle = stationDataWind.gustAngle();
                }
            }
        }
    }

    @Override
    public String toString() {
        // Includes id, location, module ids and any non-null readings; gust values, names and
        // timestamps are left out, and reachability is always appended.
        String res = "id:" + id;
        if (location != null) {
            res += "  LatLng:"+ location.latitude + "/" + location.longitude + "  ";
        }
        if (outdoorModuleId != null) {
            res += "outdoorModuleID:" + outdoorModuleId + "   ";
        }
        if (pressureModuleId != null) {
            res += "pressureModuleID:" + pressureModuleId + "   ";
        }
        if (rainModuleId != null) {
            res += "rainModuleID:" + rainModuleId + "   ";
        }
        if (windModuleId != null) {
            res += "windModuleID:" + windModuleId + "   ";
        }
        if (temperature != null) {
            res += "temperature:" + temperature + "   ";
        }
        if (pressure != null) {
            res += "pressure:" + pressure + "   ";
        }
        if (humidity != null) {
            res += "humidity:" + humidity + "   ";
        }
        if (rainLastHour != null) {
            res += "rain60min:" + rainLastHour + "   ";
        }
        if (rainLastDay != null) {
            res += "rain24h:" + rainLastDay + "   ";
        }
        if (rain != null) {
            res += "rain:" + rain + "   ";
        }
        if (windStrength != null) {
            res += "windStrenght:" + windStrength + "   ";
        }
        if (windAngle != null) {
            res += "windAngle:" + windAngle + "   ";
        }
        res += "isReachable:" + Boolean.toString(reachable) + "   ";
        return res;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PublicDataMap data = (PublicDataMap)o;
        // Compares id only; readings, marker and flags play no part.
        return id.equals(data.id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone, matching equals.
        return id.hashCode();
    }
}
