package app.handlers;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.HandleValueS;
import app.module.merge.ModuleMerger;

/**
 * Applies the home state that a home update carries (HandleValueS: BufferedHomeAction and
 * ValueActionHandler return it at once for optimistic updates, PessimisticUpdateListener dispatches
 * it once the server accepted the update): the state's rooms and modules are merged into the
 * current home, as UpdateHomeAction2 does for HandleValue. Nothing is sent.
 */
public final class HandleValueSHandler implements RequestFactory<HomeData, HandleValueS> {

    @Override
    public final LoadResult<HomeData> create(ModelDispatcher modelDispatcher, HomeData homeData, HandleValueS value, TrackedValue trackedValue) {
        return new LoadResult<>(ModuleMerger.mergeModules(homeData, value.handle));
    }
}
