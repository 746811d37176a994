/*
 * Turns an account source (user settings, homes, module statuses and stored preferences) into one
 * immutable WeatherData model. buildWeatherData fills in defaults for the user settings and maps
 * every home, plus an optional public home, through buildWeatherHome. It then flattens their
 * stations into one list and picks which station is selected. buildWeatherHome builds one typed
 * module per known module type, reading each module's measurements through buildSensorData. It
 * then lets withWindGust patch outdoor feels-like values and attaches child modules to their
 * parent station. Last, it hands modules to rooms by id. Any required field that is missing throws
 * a NullPointerException, which aborts the whole mapping rather than skipping the faulty home,
 * room or module.
 */
package app.weather.install;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.graph.units.FeelsLikeAlgo;
import app.graph.units.PressureUnit;
import app.graph.units.SpeedUnit;
import app.graph.units.UnitSystem;
import app.graph.units.User;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.home.model2.Config;
import app.home3.MeasureHolder;
import app.home3.ThermalCalculator;
import app.parsers.HomeFieldKeys;
import app.status.Priority;
import app.sync.ModuleType;
import app.sync.SyncState;
import app.weather.errors.WeatherErrorFactory;

import com.dordatix.android.kit.weather.models.AutoValue_SensorData;
import com.dordatix.android.kit.weather.models.AutoValue_WeatherHome;
import com.dordatix.android.kit.weather.models.AutoValue_WeatherRoom;
import com.dordatix.android.kit.weather.models.DisplayOption;
import com.dordatix.android.kit.weather.models.MeasureTrend;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.RadioLevel;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.WeatherData;
import com.dordatix.android.kit.weather.models.WeatherDataFactory;
import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.android.kit.weather.models.WeatherSettings;
import com.dordatix.android.kit.weather.models.WifiSignalLevel;
import com.dordatix.android.kit.weather.models.devices.AutoValue_WeatherStation;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;
import com.dordatix.android.kit.weather.models.modules.AutoValue_RenmerenModule;
import com.dordatix.android.kit.weather.models.modules.AutoValue_IndoorModule;
import com.dordatix.android.kit.weather.models.modules.AutoValue_OutdoorModule;
import com.dordatix.android.kit.weather.models.modules.AutoValue_CyvilorModule;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.android.kit.weather.models.modules.OutdoorModule;
import com.dordatix.android.kit.weather.models.modules.CyvilorModule;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Co2;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Humidity;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Measure;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Noise;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Pressure;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Rain;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Temperature;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_Wind;
import com.dordatix.android.kit.weather.models.sensors.AutoValue_WindMeasure;
import com.dordatix.android.kit.weather.models.sensors.Co2;
import com.dordatix.android.kit.weather.models.sensors.Humidity;
import com.dordatix.android.kit.weather.models.sensors.Noise;
import com.dordatix.android.kit.weather.models.sensors.Pressure;
import com.dordatix.android.kit.weather.models.sensors.Rain;
import com.dordatix.android.kit.weather.models.sensors.Temperature;
import com.dordatix.android.kit.weather.models.sensors.Wind;
import com.dordatix.android.kit.weather.models.sensors.WindHistoricItem;
import com.dordatix.android.kit.weather.models.sensors.WindMeasure;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import mapping.BaseMapper;

import room.Holder;
import app.room.RoomType;

import weather.keys.WeatherDataKeys;

/**
 * Stateless apart from its three final collaborators, so one instance can map any number of
 * account sources; each call builds fresh collections and returns new immutable objects.
 */
final public class WeatherHomeMapper extends BaseMapper {
    /**
     * Read only by buildWeatherData, to fetch the station id that was stored as the current
     * selection.
     */
    public final MeasureHolder storage;
    /**
     * Used only to resolve the default display name of a module from string resources when its
     * sync state carries no summary.
     */
    public final Context context;
    /**
     * Handed by buildWeatherData to every buildWeatherHome call; buildWeatherHome itself uses its
     * errorProvider parameter, so callers of that method can pass a different factory.
     */
    public final WeatherErrorFactory errorResolver;

    public WeatherHomeMapper(@NonNull Context context, @NonNull MeasureHolder storage,
                             @NonNull WeatherErrorFactory errorResolver)
    {
        super(0);
        this.context = context;
        this.storage = storage;
        this.errorResolver = errorResolver;
    }

    /**
     * Builds the settings first because every module's sensor data depends on them. Then it maps
     * the homes, collects the stations and resolves the selected station id from three sources in
     * order: the stored id, the current home's first station, then the first station overall.
     */
    @Override
    @NonNull
    public final WeatherData buildWeatherData(@NonNull AccountSource accountSource) {
        User user = accountSource.getUser();
        Locale locale = Locale.getDefault();
        String name = user.getName();
        String locale2 = user.getLocale();
        String language = user.getLanguage();
        FeelsLikeAlgo feelsLikeAlgo = user.getFeelsLikeAlgo();
        UnitSystem unitSystem = user.getUnitSystem();
        PressureUnit pressureUnit = user.getPressureUnit();
        SpeedUnit speedUnit = user.getSpeedUnit();
        Boolean enabled = user.getEnabled();

        // Shared fallback: used for a missing user name and as the selected station id when the
        // account has no stations at all.
        String str = "";
        if (name == null) {
            name = str;
        }

        // A missing user language falls back to the device's default locale, so settings built on
        // two devices can differ for the same user.
        if (language == null)  {
            language = locale.getLanguage();
        }
        if (language == null) {
            throw new NullPointerException("Null language");
        }

        // A missing user locale falls back to the default locale's string form, for example
        // "en_US" for a US English device.
        if (locale2 == null) {
            locale2 = locale.toString();
        }
        if (locale2 == null) {
            throw new NullPointerException("Null locale");
        }
        // Fallbacks for unset user preferences: the Humidex feels-like algorithm, metric units,
        // millibar pressure and MpH speed. The enabled flag is passed on as is and may be null.
        if (feelsLikeAlgo == null) {
            feelsLikeAlgo = FeelsLikeAlgo.FeelsLikeAlgorithmHumidex;
        }
        if (unitSystem == null) {
            unitSystem = UnitSystem.Metric;
        }
        if (pressureUnit == null) {
            pressureUnit = PressureUnit.MBar;
        }
        if (speedUnit == null) {
            speedUnit = SpeedUnit.MpH;
        }
        // The three display flags come from the account config and default to false when absent.
        // This one settings object is shared by every home and module built below, so all modules
        // render with the same units.
        final WeatherSettings settings = new WeatherSettings(name, locale2, language,
                unitSystem, speedUnit, pressureUnit, feelsLikeAlgo, enabled,
                accountSource.getConfig().get(DisplayOption.ShowIndoorMaxMinTemperature.getKey(), Boolean.FALSE),
                accountSource.getConfig().get(DisplayOption.ShowOutdoorMaxMinTemperature.getKey(), Boolean.FALSE),
                accountSource.getConfig().get(DisplayOption.ShowDewPoint.getKey(), Boolean.FALSE));

        // My Weather Home
        final ImmutableList.Builder<WeatherHome> builder = ImmutableList.builder();
        // Homes are mapped in the order the account returns them; that order decides station order
        // and the fallback station chosen below.
        for (HomeData home: accountSource.getHomes()) {
            builder.add(buildWeatherHome(home, settings, errorResolver));
        }
        // An optional public home from the config is appended after the user's own homes, so its
        // stations also become selectable but come last in the flattened list.
        final HomeData publicHome = accountSource.getConfig().get(WeatherDataKeys.publicHome, null);
        if (publicHome != null) {
            builder.add(buildWeatherHome(publicHome, settings, errorResolver));
        }
        final ImmutableList<WeatherHome> weatherHomes = builder.build();

        // Flattens the stations of all homes into one list, home by home, keeping each home's own
        // station order.
        final ImmutableList.Builder<WeatherStation> stationsBuilder = ImmutableList.builder();
        for (WeatherHome weatherHome: weatherHomes) {
            stationsBuilder.addAll(weatherHome.getWeatherStations());
        }
        final ImmutableList<WeatherStation> stations = stationsBuilder.build();

        // Gather station selection data
        final String currentHomeId = accountSource.getCurrentHomeId();
        // The stored selection may be stale, for example a station since removed, so it is only
        // kept after the check below finds a matching station.
        String stationId = storage.value
                .getThirdComponent()
                .getString2("com.dordatix.android.kit.weather.utils.CURRENT_SELECTED_STATION", "defaultStorageConfiguration");

        // Station selection
        boolean foundStation = false;
        // Linear scan over all stations, including those of the public home; a stored id counts as
        // valid if any station in any home has it.
        if (stationId != null) {
            for (WeatherStation station : stations) {
                if (station.id().equals(stationId)) {
                    foundStation = true;
                    break;
                }
            }
        }
        // Fallback order when the stored id is missing or unknown. Example: stored "A" is not
        // found, the current home H2 has stations [S3, S4], so S3 is picked. If H2 has no
        // stations, the first station of all homes is used. With no stations anywhere, the empty
        // string is used.
        if (!foundStation) {
            WeatherHome currentHome = null;
            for (WeatherHome home: weatherHomes) {
                // currentHomeId may be null; equals then simply fails for every home and the else
                // branch below picks the first station overall.
                if (home.getId().equals(currentHomeId)) {
                    currentHome = home;
                    break;
                }
            }

            if (currentHome != null) {
                stationId = null;
                if (currentHome.getWeatherStations().size() > 0) {
                    stationId = currentHome.getWeatherStations().get(0).id();
                }
                // Reached only when the current home has no station, because every built station
                // has a non-null id.
                if (stationId == null) {
                    stationId = (stations.size() > 0) ? stations.get(0).id() : str;
                }
            } else {
                stationId = (stations.size() > 0) ? stations.get(0).id() : str;
            }
        }

        // The selected id is not required to appear in the station list passed here; with no
        // stations it is the empty fallback.
        WeatherData.Builder weatherData = WeatherDataFactory.builder();
        weatherData.setSettings(settings);
        weatherData.setSelectedStationId(stationId);
        weatherData.setWeatherStations(stations);
        weatherData.setWeatherHomes(weatherHomes);

        return weatherData.build();
    }

    /**
     * Maps one home in four passes. First it builds a typed module from each sync state. Then it
     * patches outdoor feels-like from a renmeren module of the same station. Next it attaches
     * outdoor, renmeren, cyvilor and indoor modules to their parent station. Finally it gives each
     * room the modules it lists. The home keeps the full module list, the stations, the rooms and
     * the unconfigured modules.
     */
    @NonNull
    public final WeatherHome buildWeatherHome(@NonNull HomeData homeData,
                                              @NonNull WeatherSettings settings,
                                              @NonNull WeatherErrorFactory errorProvider)
    {
        final String homeId = homeData.getHomeId();
        final List<Holder> rooms = homeData.getRooms();
        // A null module list is allowed and yields a home with no stations, no products and no
        // unconfigured modules.
        final ImmutableList<SyncState> products = homeData.getModules();

        // Modules whose room or name is empty, collected in sync-state order; they still appear in
        // products and stations as well.
        final ImmutableList.Builder<WeatherModule> unconfiguredBuilder = ImmutableList.builder();
        // Keyed by module id, so a later sync state with an id already seen replaces the earlier
        // module. The station-linking and room passes both read from this map.
        final Map<String, WeatherModule> parsedProducts = new HashMap<>();
        // Only WeatherStation modules, in sync-state order; later replaced in place by copies that
        // carry their child modules.
        final List<WeatherStation> stations = new ArrayList<>();

        // The home's time zone, or the device default when the home has none; admin stations
        // inherit it and the built home stores it.
        final TimeZone timeZone;
        if (homeData.getTimeZone() != null) {
            timeZone = homeData.getTimeZone();
        } else {
            timeZone = TimeZone.getDefault();
        }

        if (products != null) {
            for (SyncState syncState: products) {
                WeatherModule weatherModule = null;

                // A null type is only logged and the sync state skipped; types without a case
                // below also leave weatherModule null and are skipped after the switch.
                ModuleType syncStateType = syncState.getPriority();
                if (syncStateType == null) {
                    Logger.warn("Module has no ModuleType.");
                } else {
                    switch (syncStateType) {
                        case WeatherStation: {
                            // Every status field of the module is read from this Config; the other
                            // cases read theirs the same way.
                            final Config status = syncState.getEndDate();
                            // Common details
                            final ModuleRole moduleRole = status.get(WeatherDataKeys.mode, ModuleRole.ADMIN);

                            // Errors
                            final ImmutableList.Builder<FormattedError> errorsBuilder = new ImmutableList.Builder<>();
                            // A main station only ever gets the no-recent-data error; unlike the
                            // other module types no battery error is asked for.
                            final FormattedError noRecentDataError = errorProvider.createNoRecentDataError(syncState);
                            if (noRecentDataError != null) {
                                errorsBuilder.add(noRecentDataError);
                            }

                            // Build main module
                            final AutoValue_WeatherStation.Builder weatherStation = new AutoValue_WeatherStation.Builder();
                            final String stationModuleId = syncState.getDeviceId();
                            if (stationModuleId == null) {
                                throw new NullPointerException("Null id");
                            }
                            weatherStation.id = stationModuleId;
                            // A missing summary falls back to a localized default name, so the
                            // name is never null and only the room id can mark the station
                            // unconfigured.
                            weatherStation.name = syncState.getSummary() != null ? syncState.getSummary()
                                    : context.getString(R.string.KW__MODULE_DEFAULT_NAME_MAIN);
                            final String stationHomeId = homeData.getHomeId();
                            if (stationHomeId == null) {
                                throw new NullPointerException("Null homeId");
                            }
                            weatherStation.homeId = stationHomeId;
                            // The room id may be null; an empty room id puts the module on the
                            // unconfigured list further down.
                            weatherStation.roomId = syncState.getSource();
                            weatherStation.firmwareRevision = status.get(HomeFieldKeys.firmwareRevision);
                            // -1 is the fallback when the status holds no hardware version.
                            final Integer hardwareRevision = status.get(WeatherDataKeys.hardwareVersion, -1);
                            if (hardwareRevision == null) {
                                throw new NullPointerException("Null hardwareRevision");
                            }
                            weatherStation.hardwareRevision = hardwareRevision;
                            final WifiSignalLevel wifiLevel = status.get(WeatherDataKeys.wifiState, WifiSignalLevel.UNKNOWN);
                            if (wifiLevel == null) {
                                throw new NullPointerException("Null wifiLevel");
                            }
                            weatherStation.wifiLevel = wifiLevel;
                            weatherStation.isReachable = status.get(HomeFieldKeys.reachable, Boolean.FALSE);
                            // Each setBits or initBits flag marks one primitive property as
                            // assigned: here 1 pairs with isReachable and 2 with
                            // showMaxMinTemperature. Keep a flag next to its property when adding
                            // or moving fields.
                            weatherStation.initBits |= 1;
                            // -1L is the fallback when the status holds no last setup time.
                            weatherStation.lastSetupTime = status.get(WeatherDataKeys.lastSetup, -1L);
                            // Prefers the timestamp field and falls back to the stored last-status
                            // value, which may itself be absent.
                            weatherStation.lastStatusTime = status.get(
                                    WeatherDataKeys.timestamp,
                                    status.get(WeatherDataKeys.lastStatusStore));
                            // Admin stations take the home's title and the city from the home's
                            // updatedAt config. Other roles take both from the station status,
                            // since the station belongs to a home the user does not manage.
                            weatherStation.homeName = moduleRole == ModuleRole.ADMIN ? homeData.getTitle() : status.get(WeatherDataKeys.homeName);
                            weatherStation.cityName = moduleRole == ModuleRole.ADMIN ? homeData.getUpdatedAt().get(WeatherDataKeys.city)
                                    : status.get(WeatherDataKeys.city);
                            weatherStation.setRole(moduleRole);
                            // For non-admin roles the zone ID comes from the status, defaulting to
                            // the device zone ID; TimeZone.getTimeZone returns GMT rather than
                            // null for an unknown ID.
                            final TimeZone stationTimeZone = moduleRole == ModuleRole.ADMIN ?
                                    timeZone : TimeZone.getTimeZone(status.get(HomeFieldKeys.timezone, TimeZone.getDefault().getID()));
                            if (stationTimeZone == null) {
                                throw new NullPointerException("Null timeZone");
                            }
                            weatherStation.timeZone = stationTimeZone;
                            // Coordinates in the station status win; otherwise the home's values
                            // are used, the same values the home itself stores at the end.
                            weatherStation.coordinates = (ImmutableList) status.get(HomeFieldKeys.coordinates, homeData.getValues());
                            weatherStation.visibleOnWeatherMap = status.get(WeatherDataKeys.publicExtData, null);
                            // The same sensor parser serves every module type; which sensors end
                            // up non-null depends only on which keys this status holds.
                            weatherStation.sensorData = buildSensorData(status, settings);
                            // The main station follows the indoor max/min display setting, like
                            // indoor modules do.
                            weatherStation.showMaxMinTemperature = settings.showIndoorMaxMin;
                            weatherStation.initBits |= 2;
                            final ImmutableList<FormattedError> errors = errorsBuilder.build();
                            if (errors == null) {
                                throw new NullPointerException("Null errors");
                            }
                            weatherStation.errors = errors;

                            weatherModule = weatherStation.build();

                            break;
                        }
                        // Outdoor, renmeren, cyvilor and indoor modules share one shape. Each has
                        // a parent station id and radio and battery levels in place of wifi, and
                        // at most one error. Only the type-specific display flags and default name
                        // differ.
                        case WeatherStationOutdoor: {
                            final String moduleHomeId = homeData.getHomeId();
                            final Config state = syncState.getEndDate();

                            // Errors
                            final ImmutableList.Builder<FormattedError> errorsBuilder = new ImmutableList.Builder<>();
                            final FormattedError outdoorDataError = errorProvider.createNoRecentDataError(syncState);
                            final FormattedError outdoorBatteryError = errorProvider.createBatteryError(syncState);

                            if(outdoorDataError != null) {
                                errorsBuilder.add(outdoorDataError);
                            }
                            // The battery error is added only when there is no no-recent-data
                            // error. Example: both present gives [data error]; only battery gives
                            // [battery error]; neither gives an empty list.
                            if (outdoorDataError == null && outdoorBatteryError != null) {
                                errorsBuilder.add(outdoorBatteryError);
                            }

                            final AutoValue_OutdoorModule.Builder outdoorModuleBuilder = new AutoValue_OutdoorModule.Builder();
                            final String moduleId = syncState.getDeviceId();
                            if (moduleId == null) {
                                throw new NullPointerException("Null id");
                            }
                            outdoorModuleBuilder.id = moduleId;
                            outdoorModuleBuilder.name = syncState.getSummary() != null ? syncState.getSummary()
                                    : context.getString(R.string.KW__MY_DEVICE_NAMODULE1);
                            if (moduleHomeId == null) {
                                throw new NullPointerException("Null homeId");
                            }
                            outdoorModuleBuilder.homeId = moduleHomeId;
                            outdoorModuleBuilder.roomId = syncState.getSource();
                            // title() supplies the id of the parent station; it is required
                            // because the station-linking pass matches on it.
                            final String stationId = syncState.title();
                            if (stationId == null) {
                                throw new NullPointerException("Null stationId");
                            }
                            outdoorModuleBuilder.stationId = stationId;
                            outdoorModuleBuilder.firmwareRevision = state.get(HomeFieldKeys.firmwareRevision);
                            outdoorModuleBuilder.isReachable = state.get(HomeFieldKeys.reachable, Boolean.FALSE);
                            outdoorModuleBuilder.setBits |= 1;
                            outdoorModuleBuilder.lastSetupTime = state.get(WeatherDataKeys.lastSetup, -1L);
                            // lastSeenTime falls back to null here, while buildSensorData uses -1L
                            // for the same key as its measure timestamp.
                            outdoorModuleBuilder.lastSeenTime = state.get(WeatherDataKeys.lastSeen, null);
                            final RadioLevel radioLevel = state.get(WeatherDataKeys.rfState, RadioLevel.UNKNOWN);
                            if (radioLevel == null) {
                                throw new NullPointerException("Null radioLevel");
                            }
                            outdoorModuleBuilder.radioLevel = radioLevel;
                            // Battery state falls back to UNKNOWN; the radio level above does the
                            // same.
                            final Priority batteryState = state.get(WeatherDataKeys.batteryState, Priority.UNKNOWN);
                            if (batteryState == null) {
                                throw new NullPointerException("Null batteryState");
                            }
                            outdoorModuleBuilder.batteryState = batteryState;
                            outdoorModuleBuilder.sensorData = buildSensorData(state, settings);
                            // Outdoor modules take the outdoor max/min flag (bit 2) and the dew
                            // point flag (bit 4); no other module type gets the dew point flag.
                            outdoorModuleBuilder.showMaxMinTemperature = settings.showOutdoorMaxMin;
                            outdoorModuleBuilder.setBits |= 2;
                            outdoorModuleBuilder.showDewPoint = settings.showDewPoint;
                            outdoorModuleBuilder.setBits |= 4;
                            final ImmutableList<FormattedError> errors = errorsBuilder.build();
                            if (errors == null) {
                                throw new NullPointerException("Null errors");
                            }
                            outdoorModuleBuilder.errors = errors;

                            weatherModule = outdoorModuleBuilder.build();

                            break;
                        }
                        // Same construction as the outdoor case, but without display flags, so
                        // only flag bit 1 is set.
                        case WeatherStationRenmeren: {
                            final String moduleHomeId = homeData.getHomeId();
                            final Config state = syncState.getEndDate();

                            final ImmutableList.Builder<FormattedError> errorsBuilder = new ImmutableList.Builder<>();
                            final FormattedError windDataError = errorProvider.createNoRecentDataError(syncState);
                            final FormattedError windBatteryError = errorProvider.createBatteryError(syncState);

                            if(windDataError != null) {
                                errorsBuilder.add(windDataError);
                            }
                            if (windDataError == null && windBatteryError != null) {
                                errorsBuilder.add(windBatteryError);
                            }

                            final AutoValue_RenmerenModule.Builder renmerenModuleBuilder = RenmerenModule.builder();
                            final String moduleId = syncState.getDeviceId();
                            if (moduleId == null) {
                                throw new NullPointerException("Null id");
                            }
                            renmerenModuleBuilder.id = moduleId;
                            renmerenModuleBuilder.name = syncState.getSummary() != null ? syncState.getSummary()
                                    : context.getString(R.string.KW__MY_DEVICE_NAMODULE2);
                            if (moduleHomeId == null) {
                                throw new NullPointerException("Null homeId");
                            }
                            renmerenModuleBuilder.homeId = moduleHomeId;
                            renmerenModuleBuilder.roomId = syncState.getSource();
                            final String stationId = syncState.title();
                            if (stationId == null) {
                                throw new NullPointerException("Null stationId");
                            }
                            renmerenModuleBuilder.stationId = stationId;
                            renmerenModuleBuilder.firmwareRevision = state.get(HomeFieldKeys.firmwareRevision);
                            renmerenModuleBuilder.isReachable = state.get(HomeFieldKeys.reachable, Boolean.FALSE);
                            renmerenModuleBuilder.initBits |= 1;
                            renmerenModuleBuilder.lastSetupTime = state.get(WeatherDataKeys.lastSetup, -1L);
                            renmerenModuleBuilder.lastSeenTime = state.get(WeatherDataKeys.lastSeen, null);
                            final RadioLevel radioLevel = state.get(WeatherDataKeys.rfState, RadioLevel.UNKNOWN);
                            if (radioLevel == null) {
                                throw new NullPointerException("Null radioLevel");
                            }
                            renmerenModuleBuilder.radioLevel = radioLevel;
                            final Priority batteryState = state.get(WeatherDataKeys.batteryState, Priority.UNKNOWN);
                            if (batteryState == null) {
                                throw new NullPointerException("Null batteryState");
                            }
                            renmerenModuleBuilder.batteryState = batteryState;
                            // Renmeren sensor data is what withWindGust later reads for its gust
                            // strength.
                            renmerenModuleBuilder.sensorData = buildSensorData(state, settings);
                            final ImmutableList<FormattedError> errors = errorsBuilder.build();
                            if (errors == null) {
                                throw new NullPointerException("Null errors");
                            }
                            renmerenModuleBuilder.errors = errors;

                            weatherModule = renmerenModuleBuilder.build();
                            break;
                        }
                        // Same construction as the renmeren case, using its own default name
                        // resource.
                        case WeatherStationRainGauge: {
                            final String moduleHomeId = homeData.getHomeId();
                            final Config state = syncState.getEndDate();

                            final ImmutableList.Builder<FormattedError> errorsBuilder = new ImmutableList.Builder<>();
                            final FormattedError rainDataError = errorProvider.createNoRecentDataError(syncState);
                            final FormattedError rainBatteryError = errorProvider.createBatteryError(syncState);

                            if(rainDataError != null) {
                                errorsBuilder.add(rainDataError);
                            }
                            if (rainDataError == null && rainBatteryError != null) {
                                errorsBuilder.add(rainBatteryError);
                            }

                            final AutoValue_CyvilorModule.Builder cyvilorModuleBuilder = CyvilorModule.builder();
                            final String moduleId = syncState.getDeviceId();
                            if (moduleId == null) {
                                throw new NullPointerException("Null id");
                            }
                            cyvilorModuleBuilder.id = moduleId;
                            cyvilorModuleBuilder.name = syncState.getSummary() != null ? syncState.getSummary()
                                    : context.getString(R.string.KW__MY_DEVICE_NAMODULE3);
                            if (moduleHomeId == null) {
                                throw new NullPointerException("Null homeId");
                            }
                            cyvilorModuleBuilder.homeId = moduleHomeId;
                            cyvilorModuleBuilder.roomId = syncState.getSource();
                            final String stationId = syncState.title();
                            if (stationId == null) {
                                throw new NullPointerException("Null stationId");
                            }
                            cyvilorModuleBuilder.stationId = stationId;
                            cyvilorModuleBuilder.firmwareRevision = state.get(HomeFieldKeys.firmwareRevision);
                            cyvilorModuleBuilder.isReachable = state.get(HomeFieldKeys.reachable, Boolean.FALSE);
                            cyvilorModuleBuilder.setBits |= 1;
                            cyvilorModuleBuilder.lastSetupTime = state.get(WeatherDataKeys.lastSetup, -1L);
                            cyvilorModuleBuilder.lastSeenTime = state.get(WeatherDataKeys.lastSeen, null);
                            final RadioLevel radioLevel = state.get(WeatherDataKeys.rfState, RadioLevel.UNKNOWN);
                            if (radioLevel == null) {
                                throw new NullPointerException("Null radioLevel");
                            }
                            cyvilorModuleBuilder.radioLevel = radioLevel;
                            final Priority batteryState = state.get(WeatherDataKeys.batteryState, Priority.UNKNOWN);
                            if (batteryState == null) {
                                throw new NullPointerException("Null batteryState");
                            }
                            cyvilorModuleBuilder.batteryState = batteryState;
                            cyvilorModuleBuilder.sensorData = buildSensorData(state, settings);
                            final ImmutableList<FormattedError> errors = errorsBuilder.build();
                            if (errors == null) {
                                throw new NullPointerException("Null errors");
                            }
                            cyvilorModuleBuilder.errors = errors;

                            weatherModule = cyvilorModuleBuilder.build();
                            break;
                        }
                        // Same as the outdoor case except that it follows the indoor max/min flag
                        // and sets no dew point flag.
                        case WeatherStationIndoor: {
                            final String moduleHomeId = homeData.getHomeId();
                            final Config state = syncState.getEndDate();

                            // Errors
                            final ImmutableList.Builder<FormattedError> errorsBuilder = new ImmutableList.Builder<>();
                            final FormattedError indoorDataError = errorProvider.createNoRecentDataError(syncState);
                            final FormattedError indoorBatteryError = errorProvider.createBatteryError(syncState);

                            if(indoorDataError != null) {
                                errorsBuilder.add(indoorDataError);
                            }
                            if (indoorDataError == null && indoorBatteryError != null) {
                                errorsBuilder.add(indoorBatteryError);
                            }

                            final AutoValue_IndoorModule.Builder indoorModuleBuilder = IndoorModule.newBuilder();
                            final String moduleId = syncState.getDeviceId();
                            if (moduleId == null) {
                                throw new NullPointerException("Null id");
                            }
                            indoorModuleBuilder.id = moduleId;
                            indoorModuleBuilder.name = syncState.getSummary() != null ? syncState.getSummary()
                                    : context.getString(R.string.KW__MY_DEVICE_NAMODULE4);
                            if (moduleHomeId == null) {
                                throw new NullPointerException("Null homeId");
                            }
                            indoorModuleBuilder.homeId = moduleHomeId;
                            indoorModuleBuilder.roomId = syncState.getSource();
                            final String stationId = syncState.title();
                            if (stationId == null) {
                                throw new NullPointerException("Null stationId");
                            }
                            indoorModuleBuilder.stationId = stationId;
                            indoorModuleBuilder.firmwareRevision = state.get(HomeFieldKeys.firmwareRevision);
                            indoorModuleBuilder.isReachable = state.get(HomeFieldKeys.reachable, Boolean.FALSE);
                            indoorModuleBuilder.setBits |= 1;
                            indoorModuleBuilder.lastSetupTime = state.get(WeatherDataKeys.lastSetup, -1L);
                            indoorModuleBuilder.lastSeenTime = state.get(WeatherDataKeys.lastSeen, null);
                            final RadioLevel radioLevel = state.get(WeatherDataKeys.rfState, RadioLevel.UNKNOWN);
                            if (radioLevel == null) {
                                throw new NullPointerException("Null radioLevel");
                            }
                            indoorModuleBuilder.radioLevel = radioLevel;
                            final Priority batteryState = state.get(WeatherDataKeys.batteryState, Priority.UNKNOWN);
                            if (batteryState == null) {
                                throw new NullPointerException("Null batteryState");
                            }
                            indoorModuleBuilder.batteryState = batteryState;
                            indoorModuleBuilder.sensorData = buildSensorData(state, settings);
                            indoorModuleBuilder.showMaxMinTemperature = settings.showIndoorMaxMin;
                            indoorModuleBuilder.setBits |= 2;
                            final ImmutableList<FormattedError> errors = errorsBuilder.build();
                            if (errors == null) {
                                throw new NullPointerException("Null errors");
                            }
                            indoorModuleBuilder.errors = errors;

                            weatherModule = indoorModuleBuilder.build();
                            break;
                        }
                    }
                }

                // Skips sync states with no type or an unhandled type, so they reach no list at
                // all.
                if (weatherModule == null) continue;

                // Add the module to station list
                if (syncState.getPriority() == ModuleType.WeatherStation) {
                    // Only the WeatherStation case builds a WeatherStation, so this cast matches
                    // the type check.
                    stations.add((WeatherStation) weatherModule);
                }

                // Add the module to parsedProduct list
                parsedProducts.put(weatherModule.id(), weatherModule);

                // Modules without room or name are unconfigured
                if (TextUtils.isEmpty(weatherModule.getRoomId()) ||
                        TextUtils.isEmpty(weatherModule.name())) {
                    // TextUtils.isEmpty treats null and "" alike, so a null room id also marks the
                    // module unconfigured.
                    unconfiguredBuilder.add(weatherModule);
                }
            }
        }

        // This snapshot is taken before the room loop removes entries from parsedProducts, so the
        // home's products list still holds every parsed module, even those later claimed by a
        // room. HashMap.values() has no defined order, so the order of productList is not stable
        // from one run to the next.
        // The outdoor feels-like takes the gust of its station's wind gauge (as the outdoor widget does):
        // the outdoor module's own status holds no gust, so buildSensorData left it unset.
        for (WeatherModule windModule : new ArrayList<>(parsedProducts.values())) {
            // The outer loop walks a copy of the values because the inner loop replaces map
            // entries via setValue. Each outdoor module that shares a station id with this
            // renmeren module is patched. If two renmeren modules share one station, the first one
            // applied wins, since withWindGust returns an outdoor module untouched once it has a
            // feels-like value.
            if (windModule instanceof RenmerenModule) {
                for (Map.Entry<String, WeatherModule> entry : parsedProducts.entrySet()) {
                    if (entry.getValue() instanceof OutdoorModule
                            && ((OutdoorModule) entry.getValue()).getStationId().equals(((RenmerenModule) windModule).getStationId())) {
                        entry.setValue(withWindGust((OutdoorModule) entry.getValue(), (RenmerenModule) windModule, settings));
                    }
                }
            }
        }
        // Copied after the gust pass, so the home's products include the patched outdoor modules.
        ImmutableList<WeatherModule> productList = ImmutableList.copyOf(parsedProducts.values());

        // Each station is rebuilt once per matching child through toBuilder. This copy-on-write
        // chaining keeps earlier attachments: an outdoor module attached first survives when a
        // cyvilor module is attached later.
        if (stations.size() > 0) {
            final List<WeatherStation> weatherStationsList = new ArrayList<>();
            for (WeatherStation weatherStation : stations) {
                final List<IndoorModule> indoorModules = new ArrayList<>();
                WeatherStation station = weatherStation;
                for (WeatherModule module : productList) {
                    if (module instanceof OutdoorModule) {
                        final OutdoorModule outdoorModule = (OutdoorModule) module;
                        // Each module names its parent station through getStationId(). When
                        // several outdoor modules point at the same station, each one overwrites
                        // the last, so the one met last in productList's unspecified order wins.
                        // The same holds for the renmeren and the cyvilor.
                        if (weatherStation.id().equals(outdoorModule.getStationId())) {
                            final AutoValue_WeatherStation.Builder stationBuilder = station.toBuilder();
                            stationBuilder.outdoorModule = outdoorModule;
                            station = stationBuilder.build();
                        }
                    } else if (module instanceof RenmerenModule) {
                        final RenmerenModule renmerenModule = (RenmerenModule) module;
                        if (weatherStation.id().equals(renmerenModule.getStationId())) {
                            final AutoValue_WeatherStation.Builder stationBuilder = station.toBuilder();
                            stationBuilder.renmeren = renmerenModule;
                            station = stationBuilder.build();
                        }
                    } else if (module instanceof CyvilorModule) {
                        final CyvilorModule cyvilorModule = (CyvilorModule) module;
                        if (weatherStation.id().equals(cyvilorModule.getStationId())) {
                            final AutoValue_WeatherStation.Builder stationBuilder = station.toBuilder();
                            stationBuilder.cyvilor = cyvilorModule;
                            station = stationBuilder.build();
                        }
                    } else if (module instanceof IndoorModule) {
                        // Indoor modules are the only children kept as a list; every indoor module
                        // naming this station is collected, in productList order.
                        final IndoorModule indoorModule = (IndoorModule) module;
                        if (weatherStation.id().equals(indoorModule.getStationId())) {
                            indoorModules.add(indoorModule);
                        }
                    }
                }
                // The indoor list is always set, even when empty, so every linked station has a
                // non-null indoor list.
                final AutoValue_WeatherStation.Builder stationBuilder = station.toBuilder();
                stationBuilder.setIndoorModules(ImmutableList.copyOf(indoorModules));
                weatherStationsList.add(stationBuilder.build());
            }
            // Replaces the plain stations with the linked copies, keeping their order;
            // weatherStations of the home are built from this list.
            stations.clear();
            stations.addAll(weatherStationsList);
        }

        // build rooms with associated products
        ImmutableList<WeatherRoom> roomList = null;
        // With a null room list, roomList stays null and the home later gets an empty room list.
        if (rooms != null) {
            final List<WeatherRoom> roomsList = new ArrayList<>();
            for (Holder room : rooms) {
                final String roomName = room.getName();
                final List<String> moduleIds = room.getModuleIds();
                final ImmutableList.Builder<WeatherModule> roomProductsBuilder = ImmutableList.builder();
                if (moduleIds != null) {
                    for (String moduleId : moduleIds) {
                        // Ids that match no parsed module are ignored, whether the module was
                        // skipped, unknown or already claimed by an earlier room.
                        final WeatherModule weatherModule = parsedProducts.get(moduleId);
                        if (weatherModule != null) {
                            // Modules of the five built types are listed in the room; any other
                            // type is dropped but still removed below.
                            switch (weatherModule.getModuleType()) {
                                case WeatherStationOutdoor:
                                case WeatherStationRenmeren:
                                case WeatherStationRainGauge:
                                case WeatherStationIndoor:
                                case WeatherStation:
                                    roomProductsBuilder.add(weatherModule);
                                    break;
                                default:
                                    break;
                            }
                            // Removal means a module listed by two rooms lands only in the first.
                            // parsedProducts is not read after this loop, so the removal only
                            // affects later rooms.
                            parsedProducts.remove(moduleId);
                        }
                    }
                }

                final AutoValue_WeatherRoom.WeatherRoomBuilder builder = new AutoValue_WeatherRoom.WeatherRoomBuilder();
                final ImmutableList<WeatherModule> emptyProducts = ImmutableList.of();
                if (emptyProducts == null) {
                    throw new NullPointerException("Null products");
                }
                builder.products = emptyProducts;
                final String roomId = room.getId();
                if (roomId == null) {
                    throw new NullPointerException("Null id");
                }
                // The room id is required; a room without one throws and aborts the whole home.
                builder.id = roomId;
                if (homeId == null) {
                    throw new NullPointerException("Null homeId");
                }
                builder.homeId = homeId;
                // A missing room name becomes an empty string; unlike the id and type, it never
                // throws.
                builder.name = roomName != null ? roomName : "";
                // The room type is required; a null type throws and aborts the whole home.
                final RoomType roomType = room.getRoomType();
                if (roomType == null) {
                    throw new NullPointerException("Null roomType");
                }
                builder.roomType = roomType;
                final ImmutableList<WeatherModule> roomProducts = roomProductsBuilder.build();
                if (roomProducts == null) {
                    throw new NullPointerException("Null products");
                }
                builder.products = roomProducts;

                roomsList.add(builder.build());
            }
            roomList = ImmutableList.copyOf(roomsList);
        }

        AutoValue_WeatherHome.WeatherHomeBuilder weatherProperty = WeatherHome.builder();
        if (homeId == null) {
            throw new NullPointerException("Null id");
        }
        weatherProperty.id = homeId;
        weatherProperty.name = homeData.getTitle();
        // The home is read-only only when its id equals this exact literal; any other id,
        // including null, yields false.
        weatherProperty.readOnly = "read_only_home_id".equals(homeData.getHomeId());
        // Flag bit 1 marks readOnly as assigned, as in the module builders.
        weatherProperty.setFlags |= 1;
        final ImmutableList<WeatherStation> weatherStations = ImmutableList.copyOf(stations);
        if (weatherStations == null) {
            throw new NullPointerException("Null weatherStations");
        }
        weatherProperty.weatherStations = weatherStations;
        if (timeZone == null) {
            throw new NullPointerException("Null timeZone");
        }
        weatherProperty.timeZone = timeZone;
        // A home without a room list gets an empty immutable list, so rooms is never null in the
        // result.
        final ImmutableList<WeatherRoom> homeRooms = roomList != null ? roomList : ImmutableList.of();
        if (homeRooms == null) {
            throw new NullPointerException("Null rooms");
        }
        weatherProperty.rooms = homeRooms;
        if (productList == null) {
            throw new NullPointerException("Null products");
        }
        // Holds every parsed module, including those claimed by rooms, as the comment at the
        // snapshot explains.
        weatherProperty.products = productList;
        final ImmutableList<WeatherModule> unconfiguredProducts = unconfiguredBuilder.build();
        if (unconfiguredProducts == null) {
            throw new NullPointerException("Null unconfiguredProducts");
        }
        weatherProperty.unconfiguredProducts = unconfiguredProducts;
        // The same home values that admin stations use as their coordinate fallback.
        weatherProperty.coordinates = homeData.getValues();
        return weatherProperty.build();
    }

    /** The outdoor module with its feels-like computed from the wind gauge's latest gust, when it has none. */
    static OutdoorModule withWindGust(OutdoorModule outdoor, RenmerenModule windGauge, WeatherSettings settings) {
        // Returns a new outdoor module with only the temperature's feels-like replaced; all other
        // outdoor, sensor and temperature fields are carried over through the toBuilder copies.
        final SensorData sensors = outdoor.getSensorData();
        final Temperature temperature = sensors == null ? null : sensors.getTemperature();
        final Humidity humidity = sensors == null ? null : sensors.getHumidity();
        final Wind wind = windGauge.getSensorData() == null ? null : windGauge.getSensorData().getWind();
        // Leaves the module as it is when any input is missing. It also does so when a feels-like
        // already exists, which happens when the outdoor status itself held a gust, so a value
        // computed by buildSensorData is never overwritten.
        if (temperature == null || temperature.getFeelslike() != null || humidity == null || humidity.getLatestMeasure() == null
                || wind == null || wind.getLatestGustMeasure() == null || wind.getLatestGustMeasure().getStrength() == null) {
            return outdoor;
        }
        AutoValue_Measure.Builder feelsLikeMeasure = new AutoValue_Measure.Builder();
        // The new measure takes the temperature's own timestamp, not the gust's.
        feelsLikeMeasure.timestamp = temperature.timeUtc();
        // Humidity and gust are rounded to whole numbers before the calculation. Example: humidity
        // 64.6 becomes 65 and gust 12.4 becomes 12, and then the user's chosen algorithm is
        // applied.
        feelsLikeMeasure.value = ThermalCalculator.feelsLike(temperature.latestMeasure(),
                Math.round(humidity.getLatestMeasure().getValue()),
                Math.round(wind.getLatestGustMeasure().getStrength().getValue()), settings.feelsLikeAlgo);
        // The rebuild runs inside out: temperature, then sensor data, then the outdoor module,
        // because each layer is immutable.
        final AutoValue_Temperature.Builder temperatureBuilder = temperature.toBuilder();
        temperatureBuilder.feelslike = feelsLikeMeasure.build();
        final AutoValue_SensorData.SensorDataBuilder sensorsBuilder = sensors.toBuilder();
        sensorsBuilder.temperature = temperatureBuilder.build();
        final AutoValue_OutdoorModule.Builder outdoorBuilder = outdoor.toBuilder();
        outdoorBuilder.sensorData = sensorsBuilder.build();
        return outdoorBuilder.build();
    }

    /**
     * Reads up to seven sensors from one status Config, each in its own block. A sensor is null
     * when its main value or timestamp is missing, so a module shows only the sensors its status
     * carries. Units come from the settings, and every latest measure is stamped with lastSeen.
     */
    @NonNull
    public static SensorData buildSensorData(@NonNull Config state, @NonNull WeatherSettings settings) {
        AutoValue_SensorData.SensorDataBuilder sensorData = new AutoValue_SensorData.SensorDataBuilder();
        {
            final Temperature temperature;
            // -1L is passed as the fallback for lastSeen in every block, so a missing lastSeen
            // gives measures stamped -1 rather than a null sensor.
            final Long lastSeen = state.get(WeatherDataKeys.lastSeen, -1L);
            final Float temperatureValue = state.get(WeatherDataKeys.temperature);
            final MeasureTrend temperatureTrend = state.get(WeatherDataKeys.tempTrend);
            final Integer humidity = state.get(WeatherDataKeys.humidity);
            // The gust is read here too, so modules whose status holds a gust get their feels-like
            // directly, without withWindGust.
            final Integer windGustValue = state.get(WeatherDataKeys.windGust);
            final UnitSystem unitSystem = settings.unitSystem;
            // Temperature needs its value; the max and min below are each added only when both
            // their date and their value are present.
            if (lastSeen != null && temperatureValue != null) {
                // max & min temperatures
                final Long dateMaxTemp = state.get(WeatherDataKeys.dateMaxTemp);
                final Float maxTemp = state.get(WeatherDataKeys.maxTemp);
                final Long dateMinTemp = state.get(WeatherDataKeys.dateMinTemp);
                final Float minTemp = state.get(WeatherDataKeys.minTemp);

                AutoValue_Temperature.Builder temperatureBuilder = new AutoValue_Temperature.Builder();
                AutoValue_Measure.Builder latestMeasure = new AutoValue_Measure.Builder();
                latestMeasure.timestamp = lastSeen;
                latestMeasure.value = temperatureValue;
                temperatureBuilder.latestMeasure = latestMeasure.build();
                if (dateMaxTemp != null && maxTemp != null) {
                    AutoValue_Measure.Builder maxMeasure = new AutoValue_Measure.Builder();
                    maxMeasure.timestamp = dateMaxTemp;
                    maxMeasure.value = maxTemp;
                    temperatureBuilder.latestMeasureMaximum = maxMeasure.build();
                }
                if (dateMinTemp != null && minTemp != null) {
                    AutoValue_Measure.Builder minMeasure = new AutoValue_Measure.Builder();
                    minMeasure.timestamp = dateMinTemp;
                    minMeasure.value = minTemp;
                    temperatureBuilder.latestMeasureMinimum = minMeasure.build();
                }
                temperatureBuilder.trend = temperatureTrend;
                temperatureBuilder.setUnit(unitSystem);
                // Dew point needs humidity; feels-like needs humidity and a gust as well. Example:
                // an outdoor status with temperature and humidity but no gust gets a dew point and
                // no feels-like, which withWindGust may fill in later.
                if (humidity != null) {
                    // Humidity is passed first, then temperature; keep that order, as both are
                    // numbers and a swap would still compile.
                    final Float dewPoint = ThermalCalculator.dewPoint(humidity, temperatureValue);
                    AutoValue_Measure.Builder dewPointMeasure = new AutoValue_Measure.Builder();
                    dewPointMeasure.timestamp = lastSeen;
                    dewPointMeasure.value = dewPoint;
                    temperatureBuilder.dewPoint = dewPointMeasure.build();
                    if (windGustValue != null) {
                        final Float feelsLike = ThermalCalculator.feelsLike(
                                temperatureValue, humidity,
                                windGustValue, settings.feelsLikeAlgo);
                        AutoValue_Measure.Builder feelsLikeMeasure = new AutoValue_Measure.Builder();
                        feelsLikeMeasure.timestamp = lastSeen;
                        feelsLikeMeasure.value = feelsLike;
                        temperatureBuilder.feelslike = feelsLikeMeasure.build();
                    }
                }
                temperature = temperatureBuilder.build();
            } else {
                temperature = null;
            }
            sensorData.temperature = temperature;
        }
        {
            final Rain rain;
            final Long rainTimestamp = state.get(WeatherDataKeys.lastSeen, -1L);
            final Float rainTotal = state.get(WeatherDataKeys.rain);
            final Float rain1hTotal = state.get(WeatherDataKeys.sumRain1);
            final Float rain24hTotal = state.get(WeatherDataKeys.sumRain24);
            // Rain needs its latest total; the 1-hour and 24-hour sums are optional and all three
            // share the lastSeen timestamp.
            if (rainTimestamp != null && rainTotal != null) {
                AutoValue_Rain.Builder rainBuilder = new AutoValue_Rain.Builder();
                AutoValue_Measure.Builder latestMeasure = new AutoValue_Measure.Builder();
                latestMeasure.timestamp = rainTimestamp;
                latestMeasure.value = rainTotal;
                rainBuilder.latestMeasure = latestMeasure.build();
                if (rain1hTotal != null) {
                    AutoValue_Measure.Builder sum1hMeasure = new AutoValue_Measure.Builder();
                    sum1hMeasure.timestamp = rainTimestamp;
                    sum1hMeasure.value = rain1hTotal;
                    rainBuilder.sumMeasures1h = sum1hMeasure.build();
                }
                if (rain24hTotal != null) {
                    AutoValue_Measure.Builder sum24hMeasure = new AutoValue_Measure.Builder();
                    sum24hMeasure.timestamp = rainTimestamp;
                    sum24hMeasure.value = rain24hTotal;
                    rainBuilder.sumMeasures24h = sum24hMeasure.build();
                }
                if (settings.unitSystem == null) {
                    throw new NullPointerException("Null unit");
                }
                // Rain takes the general unit system, not a dedicated rain unit.
                rainBuilder.unit = settings.unitSystem;
                rain = rainBuilder.build();
            } else {
                rain = null;
            }
            sensorData.rain = rain;
        }
        {
            final Wind wind;
            final Long timestamp = state.get(WeatherDataKeys.lastSeen, -1L);
            final Integer measureWindStrength = state.get(WeatherDataKeys.windStrength);
            final Integer measureWindAngle = state.get(WeatherDataKeys.windAngle);
            final Integer gustWindStrength = state.get(WeatherDataKeys.windGust);
            final Integer gustWindAngle = state.get(WeatherDataKeys.windGustAngle);
            final Long timestampMax = state.get(WeatherDataKeys.dateMaxWindStrength);
            final Integer maxWindStrength = state.get(WeatherDataKeys.maxWindStrength);
            final Integer maxWindAngle = state.get(WeatherDataKeys.maxWindAngle);
            // Wind needs both strength and angle; gust and maximum are each added only when all
            // their parts are present. Integer readings become float measure values.
            if (timestamp != null && measureWindStrength != null && measureWindAngle != null) {
                AutoValue_Wind.Builder windBuilder = new AutoValue_Wind.Builder();
                AutoValue_WindMeasure.Builder latestMeasure = new AutoValue_WindMeasure.Builder();
                AutoValue_Measure.Builder latestStrength = new AutoValue_Measure.Builder();
                latestStrength.timestamp = timestamp;
                latestStrength.value = measureWindStrength.floatValue();
                latestMeasure.strength = latestStrength.build();
                AutoValue_Measure.Builder latestAngle = new AutoValue_Measure.Builder();
                latestAngle.timestamp = timestamp;
                latestAngle.value = measureWindAngle.floatValue();
                latestMeasure.angle = latestAngle.build();
                windBuilder.latestMeasure = latestMeasure.build();
                if (gustWindStrength != null && gustWindAngle != null) {
                    AutoValue_WindMeasure.Builder gustMeasure = new AutoValue_WindMeasure.Builder();
                    AutoValue_Measure.Builder gustStrength = new AutoValue_Measure.Builder();
                    gustStrength.timestamp = timestamp;
                    gustStrength.value = gustWindStrength.floatValue();
                    gustMeasure.strength = gustStrength.build();
                    AutoValue_Measure.Builder gustAngle = new AutoValue_Measure.Builder();
                    gustAngle.timestamp = timestamp;
                    gustAngle.value = gustWindAngle.floatValue();
                    gustMeasure.angle = gustAngle.build();
                    windBuilder.latestGustMeasure = gustMeasure.build();
                }
                // The maximum uses its own date instead of lastSeen, so it can be older than the
                // latest measure.
                if (timestampMax != null && maxWindStrength != null && maxWindAngle != null) {
                    AutoValue_WindMeasure.Builder maxMeasure = new AutoValue_WindMeasure.Builder();
                    AutoValue_Measure.Builder maxStrength = new AutoValue_Measure.Builder();
                    maxStrength.timestamp = timestampMax;
                    maxStrength.value = maxWindStrength.floatValue();
                    maxMeasure.strength = maxStrength.build();
                    AutoValue_Measure.Builder maxAngle = new AutoValue_Measure.Builder();
                    maxAngle.timestamp = timestampMax;
                    maxAngle.value = maxWindAngle.floatValue();
                    maxMeasure.angle = maxAngle.build();
                    windBuilder.measureMax = maxMeasure.build();
                }
                // Each historic item keeps its own timestamp for both strength and angle, in list
                // order.
                List<WindHistoricItem> historicItems = state.get(WeatherDataKeys.windHistoric);
                if (historicItems != null) {
                    ImmutableList.Builder<WindMeasure> historicItemsBuilder = ImmutableList.builder();
                    for (WindHistoricItem historicItem : historicItems) {
                        AutoValue_WindMeasure.Builder historicItemItem = new AutoValue_WindMeasure.Builder();
                        AutoValue_Measure.Builder historicStrength = new AutoValue_Measure.Builder();
                        historicStrength.timestamp = historicItem.getTimestamp();
                        historicStrength.value = historicItem.getStrength().floatValue();
                        historicItemItem.strength = historicStrength.build();
                        AutoValue_Measure.Builder historicAngle = new AutoValue_Measure.Builder();
                        historicAngle.timestamp = historicItem.getTimestamp();
                        historicAngle.value = historicItem.getAngle().floatValue();
                        historicItemItem.angle = historicAngle.build();
                        historicItemsBuilder.add(historicItemItem.build());
                    }
                    final ImmutableList<WindMeasure> historic = historicItemsBuilder.build();
                    if (historic == null) {
                        throw new NullPointerException("Null historic");
                    }
                    windBuilder.historic = historic;
                }
                if (settings.speedUnit == null) {
                    throw new NullPointerException("Null unit");
                }
                // Wind strengths are stored raw with the user's speed unit attached.
                windBuilder.unit = settings.speedUnit;
                wind = windBuilder.build();
            } else {
                wind = null;
            }
            sensorData.wind = wind;
        }
        {
            final Pressure pressure;
            final Long timestamp = state.get(WeatherDataKeys.lastSeen, -1L);
            final Float measurePressure = state.get(WeatherDataKeys.pressure);
            final Float measureAbsolutePressure = state.get(WeatherDataKeys.absolutePressure);
            final MeasureTrend trend = state.get(WeatherDataKeys.pressureTrend);
            // Pressure needs its relative value; absolute pressure and trend are optional.
            if (timestamp != null && measurePressure != null) {
                AutoValue_Pressure.Builder pressureBuilder = new AutoValue_Pressure.Builder();
                AutoValue_Measure.Builder latestMeasure = new AutoValue_Measure.Builder();
                latestMeasure.timestamp = timestamp;
                latestMeasure.value = measurePressure;
                pressureBuilder.latestMeasure = latestMeasure.build();
                if (measureAbsolutePressure != null) {
                    AutoValue_Measure.Builder absoluteMeasure = new AutoValue_Measure.Builder();
                    absoluteMeasure.timestamp = timestamp;
                    absoluteMeasure.value = measureAbsolutePressure;
                    pressureBuilder.latestAbsoluteMeasure = absoluteMeasure.build();
                }
                if (trend != null) {
                    pressureBuilder.trend = trend;
                }
                if (settings.pressureUnit == null) {
                    throw new NullPointerException("Null unit");
                }
                // Pressure values are stored raw with the user's pressure unit attached.
                pressureBuilder.unit = settings.pressureUnit;
                pressure = pressureBuilder.build();
            } else {
                pressure = null;
            }
            sensorData.pressure = pressure;
        }
        {
            final Humidity humidity;
            final Long timestamp = state.get(WeatherDataKeys.lastSeen, -1L);
            final Integer value = state.get(WeatherDataKeys.humidity);
            // Humidity, noise and CO2 follow one pattern: a single integer reading becomes a float
            // measure stamped with lastSeen.
            if (timestamp != null && value != null) {
                AutoValue_Humidity.Builder builder = new AutoValue_Humidity.Builder();
                AutoValue_Measure.Builder latestMeasure = new AutoValue_Measure.Builder();
                latestMeasure.timestamp = timestamp;
                latestMeasure.value = value.floatValue();
                builder.latestMeasure = latestMeasure.build();
                humidity = builder.build();
            } else {
                humidity = null;
            }
            sensorData.humidity = humidity;
        }
        {
            final Noise noise;
            final Long timestamp = state.get(WeatherDataKeys.lastSeen, -1L);
            final Integer value = state.get(WeatherDataKeys.noise);
            // Noise uses the same pattern as humidity and has no unit attached.
            if (timestamp != null && value != null) {
                AutoValue_Noise.Builder builder = new AutoValue_Noise.Builder();
                AutoValue_Measure.Builder latestMeasure = new AutoValue_Measure.Builder();
                latestMeasure.timestamp = timestamp;
                latestMeasure.value = value.floatValue();
                builder.latestMeasure = latestMeasure.build();
                noise = builder.build();
            } else {
                noise = null;
            }
            sensorData.noise = noise;
        }
        {
            final Co2 co2;
            final Long timestamp = state.get(WeatherDataKeys.lastSeen, -1L);
            final Integer value = state.get(WeatherDataKeys.co2);
            // CO2 uses the same pattern as humidity; like noise, it has no unit attached.
            if (timestamp != null && value != null) {
                AutoValue_Co2.Builder builder = new AutoValue_Co2.Builder();
                AutoValue_Measure.Builder latestMeasure = new AutoValue_Measure.Builder();
                latestMeasure.timestamp = timestamp;
                latestMeasure.value = value.floatValue();
                builder.latestMeasure = latestMeasure.build();
                co2 = builder.build();
            } else {
                co2 = null;
            }
            sensorData.co2 = co2;
        }
        // Sensors whose keys were absent stay null in the result.
        return sensorData.build();
    }
}
