/*
 * Converts between the home API's answer types and the kit's model types, one field at a time.
 * baseData and statusData unpack the account and status answers and share home() for each home,
 * which also converts that home's rooms and modules. homeData goes the other way for requests, and
 * scopes turns kit module types into the API's type names. Every list is built with Guava's
 * ImmutableList, which rejects null elements, so each null entry or entry without an id is dropped
 * before it is added.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.model.user.User;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.home.model2.HomeStatus;
import app.sync.SyncState;
import room.Holder;

/**
 * The home API answers in the app's current models (AccountSource, HomeData, HomeStatus); the kit
 * dispatchers hold the kit models (BaseData, Home, GetStatusData). The kit's home data handlers
 * carry each answer over with this bridge, field by field, and the kit's module types the other way.
 */
public final class HomeModelBridge {

    private HomeModelBridge() {
    }

    /** The kit's module types as the home API names them; Unknown and null types are left out. */
    static List<app.sync.ModuleType> scopes(Collection<ModuleType> moduleTypes) {
        // A null collection stays null instead of becoming an empty list, so callers can tell that
        // nothing was given.
        if (moduleTypes == null) {
            return null;
        }
        List<app.sync.ModuleType> scopes = new ArrayList<>();
        for (ModuleType type : moduleTypes) {
            // Matches by the kit type's toString() text. A null type is treated as Unknown so that
            // the check below skips it.
            app.sync.ModuleType scope = type != null ? app.sync.ModuleType.fromValue(type.toString()) : app.sync.ModuleType.Unknown;
            // Keeps the first occurrence only, so for example [A, null, A] gives a single entry
            // for A when A has a known API name.
            if (scope != app.sync.ModuleType.Unknown && !scopes.contains(scope)) {
                scopes.add(scope);
            }
        }
        return scopes;
    }

    static BaseData baseData(AccountSource source) {
        BaseData.Builder builder = BaseData.builder();
        if (source.getUser() != null) {
            // Only id and email are copied, so the kit user gets default unit settings from
            // User.build() and no telemetry answer.
            builder.user(User.builder().id(source.getUser().getId()).email(source.getUser().getEmail()).build());
        }
        if (source.currentHomeId != null) {
            builder.selectedHomeId(source.currentHomeId);
        }
        ImmutableList.Builder<Home> homes = ImmutableList.builder();
        for (HomeData home : source.getHomes()) {
            // Homes with a null entry or no id are skipped, so every home in the list has an id.
            if (home != null && home.getHomeId() != null) {
                homes.add(home(home));
            }
        }
        return builder.homeList(homes.build()).build();
    }

    public static GetStatusData statusData(HomeStatus status) {
        GetStatusData.Builder builder = GetStatusData.builder();
        // Without a home or home id, the status carries only the errors.
        if (status.getHome() != null && status.getHome().getHomeId() != null) {
            builder.home(home(status.getHome()));
        }
        return builder.errors(status.getErrors()).build();
    }

    static Home home(HomeData data) {
        String homeId = data.getHomeId();
        // homeId is read once and stamped on every room and module below, so each one points back
        // to this home.
        Home.Builder builder = Home.builder().id(homeId).name(data.getTitle()).timeZone(data.getTimeZone());
        if (data.getValues() != null) {
            ImmutableList.Builder<Double> coordinates = ImmutableList.builder();
            for (Double value : data.getValues()) {
                // For example, values [2.35, null, 48.85] become coordinates [2.35, 48.85]; a null
                // values list leaves coordinates unset rather than empty.
                if (value != null) {
                    coordinates.add(value);
                }
            }
            builder.coordinates(coordinates.build());
        }
        if (data.getRooms() != null) {
            ImmutableList.Builder<Room> rooms = ImmutableList.builder();
            for (Holder room : data.getRooms()) {
                // Rooms without an id are dropped, since a room is looked up by its id.
                if (room == null || room.getId() == null) {
                    continue;
                }
                rooms.add(Room.builder().id(room.getId()).homeId(homeId).name(room.getName())
                        .type(roomType(room.getType())).moduleIdList(room.getDeviceIds()).build());
            }
            builder.roomList(rooms.build());
        }
        if (data.getModules() != null) {
            ImmutableList.Builder<Module> modules = ImmutableList.builder();
            for (SyncState module : data.getModules()) {
                if (module == null || module.deviceId() == null) {
                    continue;
                }
                modules.add(Module.builder().id(module.deviceId()).homeId(homeId).name(module.summary())
                        .bridge(module.title()).roomId(module.source()).modulesBridged(module.tags())
                        .setupDate(module.timestamp()).maxModulesNb(module.retryCount())
                        .type(module.priority() != null ? ModuleType.fromValue(module.priority().value()) : null)
                        .build());
            }
            builder.moduleList(modules.build());
        }
        return builder.build();
    }

    /**
     * The kit's home as the home API's requests take it (set home data, configs, status): its id,
     * name, time zone and coordinates. Rooms and modules are not carried over.
     */
    public static HomeData homeData(Home home) {
        app.home.model.HomeDraft.HomeDraftBuilder builder = new app.home.model.HomeDraft.HomeDraftBuilder();
        builder.setHomeId(home.id());
        builder.setTitle(home.name());
        builder.setTimeZone(home.timeZone());
        if (home.coordinates() != null) {
            // copyOf copies the home's coordinates into a new immutable list for the draft.
            builder.setValues(ImmutableList.<Double>copyOf(home.coordinates()));
        }
        return builder.build();
    }

    private static RoomType roomType(app.room.RoomType type) {
        if (type == null) {
            return null;
        }
        try {
            // Matches on the constant's name, so an app room type with no kit constant of the same
            // name becomes null, because valueOf throws IllegalArgumentException and the handler
            // returns null.
            return RoomType.valueOf(type.name());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
