/*
 * Builds a new room from a DeviceResult, using the first "room_N" id that no existing holder uses.
 * The name comes from the result's name, and the type comes from its device. The new room is
 * returned inside a ChannelResult for the result's home. The input list is returned unchanged and
 * does not contain the new room.
 */
package app.room.update2;

import com.google.common.collect.ImmutableList;

import room.Holder;
import room.Room;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

import result.ChannelResult;
import result.DeviceResult;

import java.util.HashSet;
import java.util.Iterator;

public final class RoomCreator implements RequestFactory<ImmutableList<Holder>, DeviceResult> {
    @Override // app.action.RequestFactory
    public final LoadResult<ImmutableList<Holder>> create(ModelDispatcher<?> modelDispatcher, ImmutableList<Holder> immutableList, DeviceResult deviceResult, TrackedValue<?> trackedValue) {
        // Collects every existing id so the loop below can test candidates in constant time.
        HashSet hashSet = new HashSet();
        Iterator<Holder> it = immutableList.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next().getId());
        }
        // Pick the first "room_N" id not used by an existing room.
        int i = 0;
        String roomId;
        // N starts at 1 and goes up until a free id is found. For example, existing room_1 and
        // room_2 give room_3, and only room_2 gives room_1. An empty list gives room_1.
        do {
            i++;
            roomId = "room_" + i;
        } while (hashSet.contains(roomId));
        String homeId = deviceResult.getHomeId();
        Room.Builder builder = new Room.Builder();
        builder.setId(roomId);
        builder.name = deviceResult.name;
        builder.type = deviceResult.device;
        Room room = builder.build();
        ChannelResult channelResult = new ChannelResult(homeId, room);
        // The original list is paired with the result, and the caller is left to add the room.
        return new LoadResult<>(immutableList, channelResult);
    }
}
