/*
 * Request factory for a RoomEdit. create sends the edit to the home API and returns the current
 * Holder unchanged, so the local model changes only once the API answers. RoomUpdateTask then
 * calls updateHome, which builds the edited room and dispatches it as a HomeUpdateResult for that
 * home.
 */
package app.room.update;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import room.Holder;
import room.RoomModel;
import app.room.RoomType;
import room.event.HomeUpdateResult;
import app.room.action.RoomEdit;

public final class RoomUpdater implements RequestFactory {
    
    public final HomeApi api;

    public RoomUpdater(HomeApi homeApi) {
        api = homeApi;
    }

    /**
     * Copies home and sets the edit's id and name. A null edit type keeps the old type, while a
     * non-null one replaces it. It dispatches with the tracker's callbacks and then releases them,
     * balancing one acquire in create.
     */
    public static void updateHome(RoomUpdater worker, ModelActionDispatcher modelActionDispatcher, Holder home, RoomEdit roomUpdate, TrackedValue result) {
        final RoomType roomType = roomUpdate.type;
        
        RoomModel.Builder dbVersion = home.toBuilder();
        dbVersion.setId(roomUpdate.roomId);
        dbVersion.name = roomUpdate.name;
        
        if (roomType != null) {
            dbVersion.type = roomUpdate.type;
        }

        final RoomModel newVersion = dbVersion.build();
        final HomeUpdateResult event = new HomeUpdateResult(roomUpdate.getHomeId(), newVersion);
        modelActionDispatcher.dispatch(event, result.getCallbacks());
        result.getCallbacks().release();
    }

    @Override
    public final LoadResult create(ModelDispatcher modelDispatcher, Object first, Object second, TrackedValue trackedValue) {
        final Holder holder = (Holder) first;
        final RoomEdit roomUpdate = (RoomEdit) second;
        
        // Held until the API answers. Either updateHome or the error path in RoomUpdateTask
        // releases it, once.
        trackedValue.getCallbacks().acquire();
        
        this.api.updateRoom(roomUpdate.getHomeId(), roomUpdate.roomId, roomUpdate.name, roomUpdate.type, new RoomUpdateTask(this, modelDispatcher, holder, roomUpdate, trackedValue));
        // The unchanged holder is the immediate result.
        return new LoadResult<>(holder);
    }
}
