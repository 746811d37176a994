package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.action.UpdateMode;
import app.home.action.ValueAction;
import app.model.HandleValueS;

/**
 * Demo mode's home status update (in place of app.home.state.ValueActionHandler): no request and no
 * buffering; the state HandleValueS(request.home) that the handler applies follows at once, except
 * for IGNORED requests (as app.model3.CartTypeAdapterFactory, the demo handler of HomeAction).
 */
public final class ValueActionMapper implements RequestFactory<HomeData, ValueAction> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, ValueAction request, TrackedValue<?> tracked) {
        if (request.mode != UpdateMode.IGNORED) {
            return new LoadResult<>(model, java.util.Collections.singleton(new HandleValueS(request.home)));
        }
        return new LoadResult<>(model);
    }
}
