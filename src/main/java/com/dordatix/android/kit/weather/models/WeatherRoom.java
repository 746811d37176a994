package com.dordatix.android.kit.weather.models;

import com.google.common.collect.ImmutableList;

import app.room.RoomType;
import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.kit.weather.models.modules.CyvilorModule;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.android.kit.weather.models.modules.OutdoorModule;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;
import java.util.EnumSet;

/**
 * A room of a weather home with the modules placed in it. AutoValue_WeatherRoom is the only
 * implementation; build one with builder().
 */
public abstract class WeatherRoom {

    public abstract String getId();

    public abstract String getName();

    public abstract RoomType getRoomType();

    public abstract String getHomeId();

    public abstract ImmutableList<WeatherModule> getProducts();

    /** Short forms read by the home settings screens. */
    public final String id() {
        return getId();
    }

    public final String homeId() {
        return getHomeId();
    }

    public final String getRoomId() {
        return getId();
    }

    public static AutoValue_WeatherRoom.WeatherRoomBuilder builder() {
        return new AutoValue_WeatherRoom.WeatherRoomBuilder();
    }

    public abstract static class WeatherRoomBuilderBase {
        // The setters of the older kit creator (kit/weather/WeatherCreator): the station and
        // modules of the room all go into its products, in the order given.
        private AutoValue_WeatherRoom.WeatherRoomBuilder self() {
            return (AutoValue_WeatherRoom.WeatherRoomBuilder) this;
        }

        private AutoValue_WeatherRoom.WeatherRoomBuilder addProducts(Iterable<? extends WeatherModule> modules) {
            ImmutableList.Builder<WeatherModule> products = ImmutableList.builder();
            if (self().products != null) {
                products.addAll(self().products);
            }
            if (modules != null) {
                for (WeatherModule module : modules) {
                    if (module != null) {
                        products.add(module);
                    }
                }
            }
            self().products = products.build();
            return self();
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder id(String id) {
            self().id = id;
            return self();
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder homeId(String homeId) {
            self().homeId = homeId;
            return self();
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder name(String name) {
            self().name = name;
            return self();
        }

        /** The kit's room type, by its API name. */
        public final AutoValue_WeatherRoom.WeatherRoomBuilder type(com.dordatix.base.model.room.RoomType type) {
            RoomType roomType = RoomType.Unknown;
            if (type != null) {
                for (RoomType candidate : RoomType.values()) {
                    if (candidate.value.equals(type.value())) {
                        roomType = candidate;
                    }
                }
            }
            self().roomType = roomType;
            return self();
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder weatherStation(WeatherStation weatherStation) {
            return addProducts(java.util.Collections.singletonList(weatherStation));
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder indoorModules(ImmutableList<IndoorModule> indoorModules) {
            return addProducts(indoorModules);
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder outdoorModule(OutdoorModule outdoorModule) {
            return addProducts(java.util.Collections.singletonList(outdoorModule));
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder renmerenModules(ImmutableList<RenmerenModule> renmerenModules) {
            return addProducts(renmerenModules);
        }

        public final AutoValue_WeatherRoom.WeatherRoomBuilder cyvilorModules(ImmutableList<CyvilorModule> cyvilorModules) {
            return addProducts(cyvilorModules);
        }

        /** The current model knows a room's sensors by its modules; the set is not kept. */
        public final AutoValue_WeatherRoom.WeatherRoomBuilder sensors(EnumSet<Sensor> sensors) {
            return self();
        }

        /** The current model reads the measures on the modules; the room's own is not kept. */
        public final AutoValue_WeatherRoom.WeatherRoomBuilder sensorData(SensorData sensorData) {
            return self();
        }
    }
}
