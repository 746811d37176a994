/*
 * Maps module types to RoomFilter instances and answers which room types and which rooms of a home
 * a module may use. Filters are registered once per type through addFilter. Both queries look one
 * up through findFilter and allow everything when none is found.
 */
package com.dordatix.base.filter;

import android.content.Context;
import android.util.Pair;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomFilterManager {

    private final Context context;
    private final Map<ModuleType, RoomFilter> filters;

    public RoomFilterManager(final Context context) {
        this.context = context;
        filters = new HashMap<>();
    }

    public void addFilter(final ModuleType moduleType, final RoomFilter filter) {
        // A second registration for the same type throws rather than replacing the first.
        if (filters.containsKey(moduleType)) {
            throw new IllegalStateException("One filter is already registered to this moduleType");
        }
        filters.put(moduleType, filter);
    }

    public List<RoomType> getAllowedRoomTypesForModule(final Module module) {
        final RoomFilter filter = findFilter(module.type());
        if (filter != null) {
            return filter.getAllowedRoomTypes(module);
        } else {
            // Same list the base RoomFilter builds: all RoomType values minus Unknown.
            final List<RoomType> types = new ArrayList<>(Arrays.asList(RoomType.values()));
            types.remove(RoomType.Unknown);
            return types;
        }
    }

    public RoomFilterModel getFilteredRooms(final Home home, final Module module) {
        final ImmutableList.Builder<Room> validRoomsBuilder = ImmutableList.builder();
        final ImmutableList.Builder<Pair<Room, FormattedError>> invalidRoomsBuilder = ImmutableList.builder();

        final List<Room> rooms = home.roomList();
        if (rooms != null) {
            // Every room of the home goes to the available list whether or not a filter exists,
            // and a found filter only triggers the type check below. A null room list yields empty
            // lists.
            for (final Room r : rooms) {
                final RoomFilter filter = findFilter(module.type());
                if (filter != null) {
                    if (module.type() != filter.getModuleType()) {
                        throw new IllegalStateException("Given module type doesn't correspond to the filter type");
                    }
                    validRoomsBuilder.add(r);
                } else {
                    validRoomsBuilder.add(r);
                }
            }
        }

        return new RoomFilterModel(module, validRoomsBuilder.build(), invalidRoomsBuilder.build());
    }

    private RoomFilter findFilter(final ModuleType moduleType) {
        // Returns null for a null type, an unregistered type, or a type mapped to null.
        if (filters.containsKey(moduleType) && moduleType != null) {
            if (filters.get(moduleType) != null) {
                return filters.get(moduleType);
            }
        }
        return null;
    }
}
