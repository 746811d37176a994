package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.PairValue;
import app.model.PairValueF;
import app.sync.SyncState;
import com.dordatix.logger.Logger;
import room.Holder;

/**
 * Demo mode's module placement (in place of app.home6.AssignModuleToRoomAction): checks that the
 * module (first) and the destination room (second) are both in this home, as the simulation
 * generation's PlaceModuleInRoomSimulationHandler does, then sends the PairValueF that ModuleCallback
 * dispatches on success. The home itself is not changed here.
 */
public final class PairValueMapper implements RequestFactory<HomeData, PairValue> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, PairValue request, TrackedValue<?> tracked) {
        boolean moduleFound = false;
        if (model.getModules() != null) {
            for (SyncState module : model.getModules()) {
                if (request.first.equals(module.deviceId())) {
                    moduleFound = true;
                    break;
                }
            }
        }
        if (!moduleFound) {
            Logger.warn("Module not found.");
            return new LoadResult<>(model);
        }
        boolean roomFound = false;
        if (model.getRooms() != null) {
            for (Holder room : model.getRooms()) {
                if (request.second.equals(room.getId())) {
                    roomFound = true;
                    break;
                }
            }
        }
        if (!roomFound) {
            Logger.warn("Destination room not found.");
            return new LoadResult<>(model);
        }
        dispatcher.dispatch(new PairValueF(request.getHomeId(), request.first, request.second), tracked.getCallbacks());
        return new LoadResult<>(model);
    }
}
