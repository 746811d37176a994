/*
 * Merges the request's module handle into the home through ModuleMerger and returns the result.
 */
package app.home6;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.HandleValue;
import app.module.merge.ModuleMerger;

public final class UpdateHomeAction2 implements RequestFactory<HomeData, HandleValue> {

    @Override
    public final LoadResult<HomeData> create(ModelDispatcher modelDispatcher, HomeData homeData, HandleValue handleValue, TrackedValue trackedValue) {
        // All merge logic lives in ModuleMerger.mergeModules; no callbacks are acquired and no API
        // call is made.
        return new LoadResult<>(ModuleMerger.mergeModules(homeData, handleValue.handle));
    }
}
