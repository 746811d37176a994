/*
 * Child reducer that writes an updated room back into the room list. Each room passes through
 * RoomSwapper, and the lazy transformed view is copied into a new ImmutableList.
 */
package app.home.query;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.roomactions.RoomRequest;
import room.Holder;

public final class RoomListSwapper implements ModelDispatcher.ChildReducer {
    @Override
    public final Object reduce(Object rooms, Object replaceRoom, Object request) {
        ImmutableList<Holder> list = (ImmutableList<Holder>) rooms;
        Holder room = (Holder) replaceRoom;
        RoomRequest roomRequest = (RoomRequest) request;
        return ImmutableList.copyOf(Collections2.transform(list, new RoomSwapper(roomRequest, room)));
    }
}
