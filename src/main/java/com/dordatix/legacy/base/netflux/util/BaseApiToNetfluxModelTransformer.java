/*
 * Converts API-side home and room models into the netflux Home and Room models. The list methods
 * wrap each element through the matching single-item converter, and a home's rooms go through the
 * room list converter. A null input never throws: the list methods then return an empty immutable
 * list, and the single-item methods return whatever the builder builds with no fields set.
 */
package com.dordatix.legacy.base.netflux.util;

import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class BaseApiToNetfluxModelTransformer {
    private BaseApiToNetfluxModelTransformer() {
    }

    public static ImmutableList<Home> apiHomesToHomes(Collection<? extends com.dordatix.legacy.base.models.common.home.Home> apiHomes) {
        if (apiHomes == null) {
            return ImmutableList.of();
        }
        // Collections2.transform only gives a lazy view, so copyOf runs every conversion once here
        // and keeps no link to the source collection.
        return ImmutableList.copyOf(Collections2.transform(apiHomes, new Function<com.dordatix.legacy.base.models.common.home.Home, Home>() {
            @Override
            public final Home apply(com.dordatix.legacy.base.models.common.home.Home apiHome) {
                return apiHomeToHome(apiHome);
            }
        }));
    }

    public static ImmutableList<Room> apiRoomsToRooms(Collection<? extends com.dordatix.legacy.base.models.common.home.Room> apiRooms) {
        if (apiRooms == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(Collections2.transform(apiRooms, new Function<com.dordatix.legacy.base.models.common.home.Room, Room>() {
            @Override
            public final Room apply(com.dordatix.legacy.base.models.common.home.Room apiRoom) {
                return apiRoomToRoom(apiRoom);
            }
        }));
    }

    public static Home apiHomeToHome(com.dordatix.legacy.base.models.common.home.Home apiHome) {
        Home.Builder builder = Home.builder();
        if (apiHome != null) {
            // Devices are read before the builder chain, and passed on only when non-null, so the
            // builder's own devices value is kept for a home without devices.
            ImmutableList immutableList = apiHome.devices();
            // A home whose rooms() is null still gets a rooms list, the empty one from
            // apiRoomsToRooms.
            builder.id(apiHome.id()).name(apiHome.name()).rooms(apiRoomsToRooms(apiHome.rooms()));
            if (immutableList != null) {
                builder.devices(immutableList);
            }
        }
        return builder.build();
    }

    public static Room apiRoomToRoom(com.dordatix.legacy.base.models.common.home.Room apiRoom) {
        Room.Builder builder = Room.builder();
        if (apiRoom != null) {
            // Only id, name and type are copied.
            builder.id(apiRoom.id()).name(apiRoom.name()).type(apiRoom.type());
        }
        return builder.build();
    }
}
