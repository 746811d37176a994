package app.room.update2;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

import room.Holder;
import room.Room;

import moduleupdate.ModuleUpdate;
import moduleupdate.ModuleUpdateResult;

public final class ModuleUpdateMapper implements RequestFactory<Holder, ModuleUpdate> {
    @Override // app.action.RequestFactory
    public final LoadResult<Holder, ModuleUpdateResult> create(ModelDispatcher modelDispatcher, Holder holder, ModuleUpdate moduleUpdate, TrackedValue trackedValue) {
        String homeId = moduleUpdate.homeId;
        // Starts from the holder's own builder, then overwrites only the id, name and device with
        // the update's values.
        Room.Builder builder = holder.toBuilder();
        builder.setId(moduleUpdate.roomId);
        builder.name = moduleUpdate.name;
        builder.device = moduleUpdate.device;
        Room room = builder.build();
        ModuleUpdateResult result = new ModuleUpdateResult(homeId, room);
        // The result pairs the unchanged input holder with the rebuilt room.
        return new LoadResult<>(holder, result);
    }
}
