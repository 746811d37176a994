package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.model.TextValueI;
import app.sync.SyncState;
import com.google.common.collect.ImmutableList;
import room.Holder;

import java.util.HashSet;
import java.util.Set;

/**
 * Demo mode's device removal (in place of app.home6.RemoveDeviceAction), as the simulation
 * generation's RemoveDeviceFromHomeSimulationHandler: the device (code) leaves the home's modules
 * together with the modules it carries, and the rooms keep only the module ids still in the home.
 * The new home is returned directly; no request is sent.
 */
public final class TextValueIMapper implements RequestFactory<HomeData, TextValueI> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, TextValueI request, TrackedValue<?> tracked) {
        ImmutableList<SyncState> modules = model.getModules();
        if (modules == null) {
            return new LoadResult<>(model);
        }
        String deviceId = request.code;
        ImmutableList.Builder<SyncState> keptModules = ImmutableList.builder();
        Set<String> keptIds = new HashSet<>();
        for (SyncState module : modules) {
            if (!deviceId.equals(module.deviceId()) && !deviceId.equals(module.title())) {
                keptModules.add(module);
                keptIds.add(module.deviceId());
            }
        }
        HomeDraft.HomeDraftBuilder builder = model.toBuilder().setModules(keptModules.build());
        ImmutableList<Holder> rooms = model.getRooms();
        if (rooms != null) {
            ImmutableList.Builder<Holder> keptRooms = ImmutableList.builder();
            for (Holder room : rooms) {
                ImmutableList<String> moduleIds = room.getModuleIds();
                if (moduleIds == null) {
                    keptRooms.add(room);
                    continue;
                }
                ImmutableList.Builder<String> keptModuleIds = ImmutableList.builder();
                for (String id : moduleIds) {
                    if (keptIds.contains(id)) {
                        keptModuleIds.add(id);
                    }
                }
                keptRooms.add(room.toBuilder().moduleIds(keptModuleIds.build()).build());
            }
            builder.setRooms(keptRooms.build());
        }
        return new LoadResult<>(builder.build());
    }
}
