package app.home.state;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.DeviceSyncRequest;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.HomeStatus;
import app.module.merge.ModuleMerger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * To update the homes of the state from a device status: a home sent with the status replaces the stored one,
 * otherwise the status errors are applied to the home with the requested id
 */
public final class DeviceListUpdateHandler implements RequestFactory<AccountSource, DeviceSyncRequest> {

    @Override
    public final LoadResult create(@NonNull ModelDispatcher mgr, @NonNull AccountSource state, @NonNull final DeviceSyncRequest request, @NonNull TrackedValue trackedAction) {
        // the status may carry the whole home data
        HomeData home = request.status.getHome();
        HomeStatus status = request.status;

        final AppState newState;
        // With a full home, the stored one is replaced and the status errors are passed along with
        // it.
        if (home != null) {
            final ImmutableList<HomeData> data = state.getHomes();
            // replace the home
            final ImmutableList<HomeData> replace = ModuleMerger.replaceModule(data, home, status.getStatusErrors());
            final AppState.AppStateBuilder editor = state.newBuilder();
            editor.setSources(replace);
            newState = editor.build();
        } else {
            final ImmutableList<HomeData> data = state.getHomes();

            // Status errors are grouped by key so they can be applied to the matching home.
            final HashMap errorMap = ModuleMerger.groupErrorsByKey(status.getStatusErrors());

            // Second grouping is built from no errors at all.
            final HashMap groupKeyToError = ModuleMerger.groupErrorsByKey(null);

            List<HomeData> homes = new LinkedList<>();
            // The order of homes is kept. Only the home whose id equals request.homeId gets the
            // errors. If no id matches, the list is copied unchanged.
            for (HomeData homeData : data) {

                // A null request.homeId never matches, because equals is called on the stored id.
                if (homeData.getHomeId().equals(request.homeId)) {
                    // in that loop, to set errors on homeData with `ModuleMerger.applyErrors(... )`
                    HomeData updatedHome = ModuleMerger.applyErrors(homeData, errorMap, groupKeyToError);
                    homes.add(updatedHome);

                } else {
                    homes.add(homeData);
                }
            }
            // The state holds an immutable list, so the linked list is copied into one.
            ImmutableList<HomeData> of = ImmutableList.copyOf(homes);

            final AppState.AppStateBuilder editor = state.newBuilder();
            editor.setSources(of);
            newState = editor.build();
        }
        // The result carries only the new state; nothing is sent to the server.
        return new LoadResult<>(newState);
    }
}
