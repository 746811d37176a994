/*
 * Declares typed JSON keys for weather-station and module data, each pairing a JSON field name
 * with the adapter that reads its value, and groups them into key lists. Everything is built once
 * in the static initializer, which shares one instance of each scalar adapter across keys and
 * creates a separate EnumAdapter per enum key. allKeys gathers most of these keys plus three from
 * HomeFieldKeys, cityOnlyKeys holds only city, and defaultKeys and noneKeys are both empty.
 */
package weather.keys;

import app.json.EnumAdapter;
import app.json.IntegerAdapter;
import app.json.LongAdapter;
import app.json.JsonKey;
import app.json.StringAdapter;
import app.json.ImmutableListAdapter;
import app.json.BooleanAdapter;
import app.json.FloatAdapter;

import app.home.model.HomeData;

import app.status.Priority;

import com.dordatix.android.kit.weather.models.MeasureTrend;
import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.WifiSignalLevel;
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;
import com.google.common.collect.ImmutableList;

import app.parsers.MeasureParser;
import app.parsers.HomeFieldKeys;

public final class WeatherDataKeys
{

    public static final JsonKey<Float> absolutePressure;
    /**
     * Holds 38 keys: every JsonKey in this class except publicHome and selectedStationId, plus the
     * firmware revision, coordinates and timezone keys from HomeFieldKeys.
     */
    public static final ImmutableList<JsonKey<?>> allKeys;
    public static final JsonKey<Priority> batteryState;
    public static final JsonKey<String> city;
    public static final ImmutableList<JsonKey<?>> cityOnlyKeys;
    public static final JsonKey<Integer> co2;
    public static final JsonKey<Long> dateMaxTemp;
    public static final JsonKey<Long> dateMaxWindStrength;
    public static final JsonKey<Long> dateMinTemp;
    /**
     * Empty, like noneKeys, so the two lists hold the same elements.
     */
    public static final ImmutableList<JsonKey<?>> defaultKeys;
    public static final JsonKey<Integer> hardwareVersion;
    public static final JsonKey<String> homeName;
    public static final JsonKey<Integer> humidity;
    public static final JsonKey<Long> lastSeen;
    public static final JsonKey<Long> lastSetup;
    public static final JsonKey<Long> lastStatusStore;
    public static final JsonKey<Float> maxTemp;
    public static final JsonKey<Integer> maxWindAngle;
    public static final JsonKey<Integer> maxWindStrength;
    public static final JsonKey<Float> minTemp;
    public static final JsonKey<ModuleRole> mode;
    public static final ImmutableList<JsonKey<?>> noneKeys;
    public static final JsonKey<Integer> noise;
    public static final JsonKey<Float> pressure;
    public static final JsonKey<MeasureTrend> pressureTrend;
    public static final JsonKey<Boolean> publicExtData;
    public static final JsonKey<HomeData> publicHome;
    public static final JsonKey<Float> rain;
    public static final JsonKey<RadioLevel> rfState;
    public static final JsonKey<String> selectedStationId;
    public static final JsonKey<Float> sumRain1;
    public static final JsonKey<Float> sumRain24;
    public static final JsonKey<Float> temperature;
    public static final JsonKey<MeasureTrend> tempTrend;
    /**
     * Read from the JSON field named ts.
     */
    public static final JsonKey<Long> timestamp;
    public static final JsonKey<Integer> windAngle;
    public static final JsonKey<Integer> windGust;
    public static final JsonKey<Integer> windGustAngle;
    public static final JsonKey<ImmutableList<WindHistoricItem>> windHistoric;
    public static final JsonKey<Integer> windStrength;
    public static final JsonKey<WifiSignalLevel> wifiState;

    /**
     * The adapter locals are assigned inside the first key that uses them and reused afterwards,
     * so moving a key above the one that assigns its adapter leaves the local unassigned, which
     * Java rejects.
     */
    static 
    {
        StringAdapter stringadapter;
        selectedStationId = new JsonKey<>("selected_station_id", stringadapter = StringAdapter.INSTANCE);
        // Each EnumAdapter receives the enum's values and one constant: ADMIN here, UNKNOWN for
        // every other enum key in this class.
        mode = new JsonKey<>("mode", new EnumAdapter(ModuleRole.values(), ModuleRole.ADMIN));
        // public_home is parsed by its own MeasureParser instance rather than a shared adapter.
        publicHome = new JsonKey<>("public_home", new MeasureParser());
        IntegerAdapter integeradapter;
        hardwareVersion = new JsonKey<>("hardware_version", integeradapter = IntegerAdapter.INSTANCE);
        homeName = new JsonKey<>("home_name", stringadapter);
        city = new JsonKey<>("city", stringadapter);
        LongAdapter longadapter;
        lastSetup = new JsonKey<>("last_setup", longadapter = LongAdapter.INSTANCE);
        lastStatusStore = new JsonKey<>("last_status_store", longadapter);
        timestamp = new JsonKey<>("ts", longadapter);
        lastSeen = new JsonKey<>("last_seen", longadapter);
        publicExtData = new JsonKey<>("public_ext_data", BooleanAdapter.INSTANCE);
        rfState = new JsonKey<>("rf_state", new EnumAdapter(RadioLevel.values(), RadioLevel.UNKNOWN));
        batteryState = new JsonKey<>("battery_state", new EnumAdapter(Priority.values(), Priority.UNKNOWN));
        wifiState = new JsonKey<>("wifi_state", new EnumAdapter(WifiSignalLevel.values(), WifiSignalLevel.UNKNOWN));
        FloatAdapter floatadapter;
        temperature = new JsonKey<>("temperature", floatadapter = FloatAdapter.INSTANCE);
        pressure = new JsonKey<>("pressure", floatadapter);
        // humidity, co2, noise and the wind speed and angle keys read integers, while temperature,
        // pressure and the rain amounts read floats.
        humidity = new JsonKey<>("humidity", integeradapter);
        co2 = new JsonKey<>("co2", integeradapter);
        noise = new JsonKey<>("noise", integeradapter);
        rain = new JsonKey<>("rain", floatadapter);
        windGust = new JsonKey<>("wind_gust", integeradapter);
        windGustAngle = new JsonKey<>("wind_gust_angle", integeradapter);
        dateMaxWindStrength = new JsonKey<>("date_max_wind_strength", longadapter);
        maxWindStrength = new JsonKey<>("max_wind_strength", integeradapter);
        maxWindAngle = new JsonKey<>("max_wind_angle", integeradapter);
        MeasureTrend unknowntrend;
        // unknowntrend is captured here so pressureTrend can reuse the same constant.
        tempTrend = new JsonKey<>("temp_trend", new EnumAdapter(MeasureTrend.values(), unknowntrend = MeasureTrend.UNKNOWN));
        dateMinTemp = new JsonKey<>("date_min_temp", longadapter);
        minTemp = new JsonKey<>("min_temp", floatadapter);
        dateMaxTemp = new JsonKey<>("date_max_temp", longadapter);
        maxTemp = new JsonKey<>("max_temp", floatadapter);
        windStrength = new JsonKey<>("wind_strength", integeradapter);
        windAngle = new JsonKey<>("wind_angle", integeradapter);
        // Elements of wind_historic are read by a new WindHistoricTypeAdapter wrapped in an
        // ImmutableListAdapter, matching the ImmutableList of WindHistoricItem type of the key.
        windHistoric = new JsonKey<>("wind_historic", new ImmutableListAdapter(new WindHistoricTypeAdapter()));
        absolutePressure = new JsonKey<>("absolute_pressure", floatadapter);
        pressureTrend = new JsonKey<>("pressure_trend", new EnumAdapter(MeasureTrend.values(), unknowntrend));
        sumRain1 = new JsonKey<>("sum_rain_1", floatadapter);
        sumRain24 = new JsonKey<>("sum_rain_24", floatadapter);
        defaultKeys = ImmutableList.of();
        cityOnlyKeys = ImmutableList.of(city);
        noneKeys = ImmutableList.of();
        // Twelve keys go before the array so the call matches Guava's twelve-plus-varargs overload
        // of ImmutableList.of; this list must come after every key it names, since a static final
        // read before its assignment is rejected.
        allKeys = ImmutableList.of(HomeFieldKeys.firmwareRevision, lastSetup, lastSeen, rfState, batteryState, publicExtData, temperature, pressure, humidity, co2, noise, rain, new JsonKey<?>[] {
            windGust, windGustAngle, dateMaxWindStrength, maxWindStrength, maxWindAngle, tempTrend, 
            dateMinTemp, minTemp, dateMaxTemp, maxTemp, windStrength, windAngle, windHistoric, absolutePressure, pressureTrend, 
            sumRain24, sumRain1, hardwareVersion, mode, lastStatusStore, timestamp, wifiState, HomeFieldKeys.coordinates, homeName, city, HomeFieldKeys.timezone
        });
    }

}
