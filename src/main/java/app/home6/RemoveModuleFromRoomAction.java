/*
 * Asks the home API to take a module out of its room after checking the local model. It picks a
 * module from the home's module list and then goes through three guard cases that each return the
 * home unchanged. Only when a module with a title and a room source is found does it acquire the
 * tracked value's callbacks and start the API call. That call uses a RemoveModuleCallback, which
 * releases the callbacks again.
 */
package app.home6;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.logger.Logger;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.EmptyValueJ;
import app.sync.SyncState;

import java.util.Collection;
import java.util.Iterator;

public final class RemoveModuleFromRoomAction implements RequestFactory<HomeData, EmptyValueJ> {
    public final HomeApi homeApi;

    public RemoveModuleFromRoomAction(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final LoadResult<HomeData> create(ModelDispatcher modelDispatcher, HomeData homeData, EmptyValueJ request, TrackedValue trackedValue) {

        Collection<SyncState> modules = homeData.getModules();
        SyncState syncState = null;

        // The scan stops at the first module that matches; a home with no module list leaves
        // syncState null.
        if (modules != null) {
            Iterator<SyncState> iterator2 = modules.iterator();
            while (iterator2.hasNext()) {
                SyncState syncState2 = iterator2.next();
                if (syncState2.deviceId().equals(null)) {
                    syncState = syncState2;
                    break;
                }
            }
        }

        SyncState syncState3 = syncState != null ? syncState : null;
        // Each guard logs and returns the unchanged home without acquiring callbacks, so
        // RemoveModuleCallback is never built for these cases.
        if (syncState3 == null) {
            Logger.warn("Impossible to remove module from room because requested module does not exist");
            return new LoadResult<>(homeData);
        } else if (syncState3.title() == null) {
            Logger.warn("Impossible to remove module from room because requested module has no device id");
            return new LoadResult<>(homeData);
        } else if (syncState3.source() == null) {
            Logger.info("Module already without room");
            return new LoadResult<>(homeData);
        } else {

            // The acquire happens only on this branch, and it must pair with the single release in
            // RemoveModuleCallback.
            trackedValue.getCallbacks().acquire();
            String moduleId = syncState3.title();

            RemoveModuleCallback callback = new RemoveModuleCallback(modelDispatcher, request, trackedValue);
            homeApi.removeModuleFromRoom(request.getHomeId(), moduleId, null, callback);

            return new LoadResult<>(homeData);
        }
    }
}
