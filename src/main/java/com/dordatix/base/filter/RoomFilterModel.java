/*
 * Immutable result of filtering a home's rooms for one module: the rooms it may use, and the rooms
 * it may not, each paired with a FormattedError. Instances come from RoomFilterManager through the
 * package-private constructor, and getRoom searches both lists by id.
 */
package com.dordatix.base.filter;

import android.util.Pair;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.google.common.collect.ImmutableList;

public class RoomFilterModel {

    private final Module module;
    private final ImmutableList<Room> availableRooms;
    private final ImmutableList<Pair<Room, FormattedError>> unavailableRooms;

    RoomFilterModel(final Module module, final ImmutableList<Room> availableRooms, final ImmutableList<Pair<Room, FormattedError>> unavailableRooms) {
        this.module = module;
        this.availableRooms = availableRooms;
        this.unavailableRooms = unavailableRooms;
    }

    public Module getModule() {
        return module;
    }

    public ImmutableList<Pair<Room, FormattedError>> getUnavailableRooms() {
        return unavailableRooms;
    }

    public ImmutableList<Room> getAvailableRooms() {
        return availableRooms;
    }

    /**
     * Available rooms are searched first and returned with a null error, then the stored
     * unavailable pair is returned. Null means no room in either list has roomId.
     */
    public Pair<Room, FormattedError> getRoom(final String roomId) {
        //Trying in the available rooms
        for (final Room room : availableRooms) {
            if (room.id().equals(roomId)) {
                return new Pair<Room, FormattedError>(room, null);
            }
        }

        //Trying in the unavailable rooms
        for (final Pair<Room, FormattedError> pair : unavailableRooms) {
            if (pair.first.id().equals(roomId)) {
                return pair;
            }
        }

        //No room has this id
        return null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final RoomFilterModel that = (RoomFilterModel) o;

        // Compares all three fields, so module must be non-null here and in hashCode.
        return module.equals(that.module) && availableRooms.equals(that.availableRooms) && unavailableRooms.equals(that.unavailableRooms);

    }

    @Override
    public int hashCode() {
        // Combines, with multiplier 31, the same three fields that equals compares, which keeps
        // the two consistent.
        int result = module.hashCode();
        result = 31 * result + availableRooms.hashCode();
        result = 31 * result + unavailableRooms.hashCode();
        return result;
    }
}
