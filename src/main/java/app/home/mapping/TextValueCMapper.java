package app.home.mapping;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model.HandleValue;
import app.model.TextValueC;

/**
 * Demo mode's home rename (in place of app.home6.UpdateHomeAction): no request; the renamed copy of
 * the home goes out as the HandleValue that UpdateHomeAction.applyHomeUpdate dispatches on success.
 * An unchanged name changes nothing.
 */
public final class TextValueCMapper implements RequestFactory<HomeData, TextValueC> {
    @Override
    public LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData model, TextValueC request, TrackedValue<?> tracked) {
        if (!request.label.equals(model.getTitle())) {
            HomeData updatedHome = model.toBuilder().setTitle(request.label).build();
            dispatcher.dispatch(new HandleValue(updatedHome), tracked.getCallbacks());
        }
        return new LoadResult<>(model);
    }
}
