package app.layout;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;

/**
 * ActionModule's entry for LayoutRequest: the layout is the screen's own, the module stays as it is.
 */
public final class LayoutHandler implements RequestFactory {
    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o,
            final Object o2, final TrackedValue trackedValue) {
        return new LoadResult<>(o);
    }
}
