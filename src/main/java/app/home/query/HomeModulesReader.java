/*
 * Child selector that exposes a home's module list. It substitutes an empty ImmutableList when
 * getModules() is null, so callers can iterate without a null check.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.model2.NamedEntry;
import app.sync.SyncState;

public final class HomeModulesReader implements ModelDispatcher.ChildSelector {
    @Override
    public final Object select(Object homeData, Object request) {
        HomeData hd = (HomeData) homeData;
        NamedEntry resultT = (NamedEntry) request;
        ImmutableList<SyncState> sourceA = hd.getModules();
        return sourceA == null ? ImmutableList.of() : sourceA;
    }
}
