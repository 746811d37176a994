/*
 * Turns a RoomEdit into an updated room. The holder is copied into a builder, and the edit's room
 * id and name are applied on top. The result is wrapped in a HomeUpdateResult for the edit's home,
 * paired with the unchanged holder.
 */
package app.room.update2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

import room.Holder;
import room.Room;

import app.room.action.RoomEdit;
import room.event.HomeUpdateResult;

public final class ModuleUpdateMapper implements RequestFactory<Holder, RoomEdit> {
    @Override // app.action.RequestFactory
    public final LoadResult<Holder> create(ModelDispatcher modelDispatcher, Holder holder, RoomEdit moduleUpdate, TrackedValue trackedValue) {
        String homeId = moduleUpdate.getHomeId();
        Room.Builder builder = holder.toBuilder();
        builder.setId(moduleUpdate.roomId);
        // The name is always overwritten, even when it is null, unlike the type below.
        builder.name = moduleUpdate.name;
        // A null type keeps the type already held in the holder.
        if (moduleUpdate.type != null) builder.type = moduleUpdate.type;
        Room room = builder.build();
        HomeUpdateResult result = new HomeUpdateResult(homeId, room);
        return new LoadResult<>(holder, result);
    }
}
