/*
 * Converts the account's BaseData into a WeatherData model. For each home, every module becomes a
 * typed product chosen by its ModuleType and is stored by id. Rooms then claim those products by
 * module id, and the home is assembled from the results. User preferences are copied with a
 * fallback for every missing value. The to-module helpers read the same keys from a module's Data
 * map, substitute fixed defaults, and parse the raw sensor names into an EnumSet.
 */
package com.dordatix.android.kit.weather;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.weather.mapper.MapperKeys;
import com.dordatix.android.kit.weather.models.Product;
import com.dordatix.android.kit.weather.models.Role;
import com.dordatix.android.kit.weather.models.Sensor;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.WeatherData;
import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.WeatherRoom;
import com.dordatix.android.kit.weather.models.WeatherUser;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.android.kit.weather.models.modules.OutdoorModule;
import com.dordatix.android.kit.weather.models.modules.CyvilorModule;
import com.dordatix.base.kit.core.BaseKitCreator;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.KitData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.User;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class WeatherCreator extends BaseKitCreator {

	@NonNull
	private final Context context;

	public WeatherCreator(@NonNull Context context) {
		super(WeatherKit.class);
		this.context = context;
	}

	@Nullable
	@Override
	public KitData create(@NonNull BaseData baseData,
												@NonNull ExtensionsData extensionsData,
												@NonNull FormattedErrorManager errorManager) {

		// -- Homes
		final ImmutableList.Builder<WeatherHome> homesBuilder = ImmutableList.builder();
		// productMap and metaRooms are created fresh for each home, so one home's products never
		// reach another home.
		for (Home home : baseData.homeList()) {

			final String homeId = home.id();
			final ImmutableList<Room> rooms = home.roomList();
			final ImmutableList<Module> moduleIds = home.moduleList();
			// Collects products that have no room id. Despite its name, this list becomes the
			// home's metaModules, while metaRooms is given an empty list.
			final List<Product> metaRooms = new ArrayList<>();

			// Devices & Modules
			//noinspection ConstantConditions
			final Data homeData = home.data();
			// A home without a time zone falls back to the device's default zone.
			final TimeZone timeZone = home.timeZone() != null ? home.timeZone() : TimeZone.getDefault();
			// Keyed by product id, so a later module with the same id replaces the earlier one.
			// toWeatherRoom also removes entries from this map as rooms claim them.
			final Map<String, Product> productMap = new HashMap<>();

			WeatherStation weatherStation = null;

			if (moduleIds != null) {
				for (Module module : moduleIds) {
					Product product = null;
					final ModuleType moduleType = module.type();
					// A module without a type, or with a type the switch does not list, yields no
					// product and is skipped after a warning.
					if (moduleType == null) {
						Logger.warn("Module has no ModuleType.");
					} else {
						switch (moduleType) {
							case WeatherStation:
								product = toWeatherStation(module, homeId);
								break;
							case WeatherStationIndoor:
								product = toIndoorModule(module, homeId);
								break;
							case WeatherStationOutdoor:
								product = toOutdoorModule(module, homeId);
								break;
							case WeatherStationRenmeren:
								product = toRenmerenModule(module, homeId);
								break;
							case WeatherStationRainGauge:
								product = toCyvilorModule(module, homeId);
								break;
							default:
								Logger.warn("Unhandled module type: " + moduleType);
								break;
						}
					}

					if (product != null) {
						// Only the first station is kept as the home's station. Later stations are
						// logged but still stored in productMap and in products.
						if (module.type() == ModuleType.WeatherStation) {
							if (weatherStation == null) {
								weatherStation = (WeatherStation) product;
							} else {
								Logger.warn("Home has more than one station.");
							}
						}

						productMap.put(product.id(), product);
						// TextUtils.isEmpty treats both null and "" as no room, so either case
						// puts the product among the meta modules.
						if (TextUtils.isEmpty(product.roomId())) {
							metaRooms.add(product);
						}
					}
				}
			}
			// The snapshot is taken before toWeatherRooms removes claimed entries from productMap,
			// so products still lists every parsed module. Moving it below the room step would
			// leave only the unclaimed ones. Its order follows HashMap iteration and is not
			// defined.
			final ImmutableList<Product> products = ImmutableList.copyOf(productMap.values());

			// -- Rooms
			final ImmutableList<WeatherRoom> weatherRooms;
			// A null room list ends up as an empty list on the home.
			if (rooms != null) {
				weatherRooms = toWeatherRooms(homeId, rooms, productMap);
			} else {
				weatherRooms = null;
			}

			// -- Add Parsed Home
			homesBuilder.add(
							WeatherHome.builder()
											.id(homeId)
											.name(home.name())
											.weatherStation(weatherStation)
											.timeZone(timeZone)
											.rooms(weatherRooms != null ? weatherRooms : ImmutableList.<WeatherRoom>of())
											.products(products)
											.metaRooms(ImmutableList.copyOf(new ArrayList<>()))
											.metaModules(ImmutableList.copyOf(metaRooms))
											.userCount(homeData.get(MapperKeys.userCount, 1))
											.build()
			);
		}

		// -- User
		final User user = baseData.user();
		// The device locale supplies the locale string and the language when the user record lacks
		// them.
		final Locale locale = Locale.getDefault();

		//noinspection ConstantConditions
		final String mail = user.email();
		final String localeStr = user.locale();
		final String lang = user.language();
		final FeelsLikeAlgorithm feelsLikeAlgorithm = user.feelLikeAlgorithm();
		final Unit unit = user.unit();
		final PressureUnit pressureUnit = user.pressureUnit();
		final WindUnit windUnit = user.windUnit();
		// Each null preference is replaced by a fixed default: an empty email, the heat index
		// algorithm, metric units, mbar and mph.
		final WeatherUser weatherUser = WeatherUser.builder()
						.email(mail != null ? mail : "")
						.locale(localeStr != null ? localeStr : locale.toString())
						.language(lang != null ? lang : locale.getLanguage())
						.feelsLikeAlgorithm(feelsLikeAlgorithm != null ? feelsLikeAlgorithm : FeelsLikeAlgorithm.FeelsLikeAlgorithmHeatIndex)
						.unit(unit != null ? unit : Unit.Metric)
						.pressureUnit(pressureUnit != null ? pressureUnit : PressureUnit.MBar)
						.windUnit(windUnit != null ? windUnit : WindUnit.MpH)
						.build();

		// Weather model
		return WeatherData.builder()
						.user(weatherUser)
						.homes(homesBuilder.build())
						.build();
	}

	// region Creation methods utilities

	private static ImmutableList<WeatherRoom> toWeatherRooms(String homeId,
																													 ImmutableList<Room> rooms,
																													 Map<String, Product> productMap) {

		final List<WeatherRoom> weatherRooms = new ArrayList<>();
		//noinspection ConstantConditions
		for (Room room : rooms) {
			// Rooms keep the input order, and each call can shrink productMap. When two rooms list
			// the same module id, the earlier room gets the module.
			weatherRooms.add(toWeatherRoom(room, homeId, productMap));
		}
		return ImmutableList.copyOf(weatherRooms);
	}

	private static WeatherRoom toWeatherRoom(Room room,
																					 String homeId,
																					 Map<String, Product> productMap) {
		final String roomId = room.id();
		final String roomName = room.name();
		final RoomType roomType = room.type();
		final ImmutableList<String> moduleIds = room.moduleIdList();

		final List<IndoorModule> indoorModules = new ArrayList<>();
		final List<RenmerenModule> renmerenModules = new ArrayList<>();
		final List<CyvilorModule> cyvilorModules = new ArrayList<>();

		if (moduleIds != null) {
			//noinspection ConstantConditions
			for (String moduleId : moduleIds) {
				// Claimed ids are removed from the map, so an id already taken by an earlier room,
				// or never parsed, is missing here and is only logged.
				final Product product = productMap.get(moduleId);

				if (product == null) {
					Logger.warn("Unknown module: " + moduleId);
				} else {
					final ModuleType type = product.type();
					// Stations and outdoor modules are logged and not attached to the room, yet
					// they are removed from the map like the others. The room's station, outdoor
					// module, sensors and sensor data are always null.
					switch (type) {
						case WeatherStation:
							Logger.error("Should only have one weather station by home !");
							break;
						case WeatherStationIndoor:
							indoorModules.add((IndoorModule) product);
							break;
						case WeatherStationOutdoor:
							Logger.error("Should only have one outdoor module by home !");
							break;
						case WeatherStationRenmeren:
							renmerenModules.add((RenmerenModule) product);
							break;
						case WeatherStationRainGauge:
							cyvilorModules.add((CyvilorModule) product);
							break;
						default:
							Logger.warn("Unknown module type: " + type.value());
							break;
					}
					productMap.remove(moduleId);
				}
			}
		}

		// The room name defaults to "", while the room type is passed through as given.
		return WeatherRoom.builder()
						.id(roomId)
						.homeId(homeId)
						.name(roomName != null ? roomName : "")
						.type(roomType)
						.weatherStation((WeatherStation) null)
						.indoorModules(ImmutableList.copyOf(indoorModules))
						.outdoorModule((OutdoorModule) null)
						.renmerenModules(ImmutableList.copyOf(renmerenModules))
						.cyvilorModules(ImmutableList.copyOf(cyvilorModules))
						.sensors((EnumSet<Sensor>) null)
						.sensorData((SensorData) null)
						.build();
	}

	/**
	 * Builds the station from the base fields plus station-only ones. role defaults to PUBLIC,
	 * configure and wacAvailable to false, installProgress to 100 and visibleOnMap to true.
	 * reachable is always true, whatever lastSeen holds.
	 */
	private static WeatherStation toWeatherStation(@NonNull Module module, @NonNull String homeId) {
		//noinspection ConstantConditions
		final Data data = module.data();

		// A missing sensor list gives an empty set. Names that map to the same Sensor collapse
		// into a single entry of the EnumSet.
		final ImmutableList<String> rawSensorList = data.get(MapperKeys.sensorType, null);
		final EnumSet<Sensor> sensors = EnumSet.noneOf(Sensor.class);
		if (rawSensorList != null) {
			for (String rawSensor : rawSensorList) {
				sensors.add(Sensor.fromValue(rawSensor));
			}
		}

		// firmware and both timestamps default to -1 when absent.
		return WeatherStation.builder()
						// Base
						.id(module.id())
						.name(module.name())
						.homeId(homeId)
						.roomId(module.roomId())
						.firmware(data.get(MapperKeys.firmware, -1))
						.reachable(true)
						.lastSetup(data.get(MapperKeys.lastSetup, -1L))
						.lastSeen(data.get(MapperKeys.lastSeen, -1L))
						.role(data.get(MapperKeys.role, Role.PUBLIC))
						.configure(data.get(MapperKeys.configure, false))
						.installProgress(data.get(MapperKeys.installProgress, 100F))
						.wacAvailable(data.get(MapperKeys.wacAvailable, false))
						.visibleOnMap(data.get(MapperKeys.visibleOnMap, true))
						// Module
						.sensors(sensors)
						.sensorData(data.get(MapperKeys.sensorData, null))
						.build();
	}

	@NonNull
	private static IndoorModule toIndoorModule(@NonNull Module module, @NonNull String homeId) {
		//noinspection ConstantConditions
		final Data data = module.data();

		final ImmutableList<String> rawSensorList = data.get(MapperKeys.sensorType, null);
		final EnumSet<Sensor> sensors = EnumSet.noneOf(Sensor.class);
		if (rawSensorList != null) {
			for (String rawSensor : rawSensorList) {
				sensors.add(Sensor.fromValue(rawSensor));
			}
		}

		// Indoor modules add rfStatus and batteryVp, each defaulting to -1, and carry no role,
		// install or map fields.
		return IndoorModule.builder()
						// Base
						.id(module.id())
						.name(module.name())
						.homeId(homeId)
						.roomId(module.roomId())
						.firmware(data.get(MapperKeys.firmware, -1))
						.reachable(true)
						.lastSetup(data.get(MapperKeys.lastSetup, -1L))
						.lastSeen(data.get(MapperKeys.lastSeen, -1L))
						// Module
						.rfStatus(data.get(MapperKeys.rfStatus, -1))
						.batteryVp(data.get(MapperKeys.batteryVp, -1))
						.sensors(sensors)
						.sensorData(data.get(MapperKeys.sensorData, null))
						.build();
	}

	@NonNull
	private static OutdoorModule toOutdoorModule(@NonNull Module module, @NonNull String homeId) {
		//noinspection ConstantConditions
		final Data data = module.data();

		final ImmutableList<String> rawSensorList = data.get(MapperKeys.sensorType, null);
		final EnumSet<Sensor> sensors = EnumSet.noneOf(Sensor.class);
		if (rawSensorList != null) {
			for (String rawSensor : rawSensorList) {
				sensors.add(Sensor.fromValue(rawSensor));
			}
		}

		// Takes exactly the keys and defaults of the indoor builder. Only the produced type
		// differs.
		return OutdoorModule.builder()
						// Base
						.id(module.id())
						.name(module.name())
						.homeId(homeId)
						.roomId(module.roomId())
						.firmware(data.get(MapperKeys.firmware, -1))
						.reachable(true)
						.lastSetup(data.get(MapperKeys.lastSetup, -1L))
						.lastSeen(data.get(MapperKeys.lastSeen, -1L))
						// Module
						.rfStatus(data.get(MapperKeys.rfStatus, -1))
						.batteryVp(data.get(MapperKeys.batteryVp, -1))
						.sensors(sensors)
						.sensorData(data.get(MapperKeys.sensorData, null))
						.build();
	}

	/**
	 * Same mapping as the indoor module, producing an RenmerenModule.
	 */
	@NonNull
	private static RenmerenModule toRenmerenModule(@NonNull Module module, @NonNull String homeId) {
		//noinspection ConstantConditions
		final Data data = module.data();

		final ImmutableList<String> rawSensorList = data.get(MapperKeys.sensorType, null);
		final EnumSet<Sensor> sensors = EnumSet.noneOf(Sensor.class);
		if (rawSensorList != null) {
			for (String rawSensor : rawSensorList) {
				sensors.add(Sensor.fromValue(rawSensor));
			}
		}

		return RenmerenModule.builder()
						// Base
						.id(module.id())
						.name(module.name())
						.homeId(homeId)
						.roomId(module.roomId())
						.firmware(data.get(MapperKeys.firmware, -1))
						.reachable(true)
						.lastSetup(data.get(MapperKeys.lastSetup, -1L))
						.lastSeen(data.get(MapperKeys.lastSeen, -1L))
						// Module
						.rfStatus(data.get(MapperKeys.rfStatus, -1))
						.batteryVp(data.get(MapperKeys.batteryVp, -1))
						.sensors(sensors)
						.sensorData(data.get(MapperKeys.sensorData, null))
						.build();
	}

	/**
	 * Same mapping as the indoor module, producing a CyvilorModule.
	 */
	@NonNull
	private static CyvilorModule toCyvilorModule(@NonNull Module module, @NonNull String homeId) {
		//noinspection ConstantConditions
		final Data data = module.data();

		final ImmutableList<String> rawSensorList = data.get(MapperKeys.sensorType, null);
		final EnumSet<Sensor> sensors = EnumSet.noneOf(Sensor.class);
		if (rawSensorList != null) {
			for (String rawSensor : rawSensorList) {
				sensors.add(Sensor.fromValue(rawSensor));
			}
		}

		// As in every helper, reachable is set to true regardless of the stored data.
		return CyvilorModule.builder()
						// Base
						.id(module.id())
						.name(module.name())
						.homeId(homeId)
						.roomId(module.roomId())
						.firmware(data.get(MapperKeys.firmware, -1))
						.reachable(true)
						.lastSetup(data.get(MapperKeys.lastSetup, -1L))
						.lastSeen(data.get(MapperKeys.lastSeen, -1L))
						// Module
						.rfStatus(data.get(MapperKeys.rfStatus, -1))
						.batteryVp(data.get(MapperKeys.batteryVp, -1))
						.sensors(sensors)
						.sensorData(data.get(MapperKeys.sensorData, null))
						.build();
	}

	// endregion
}
