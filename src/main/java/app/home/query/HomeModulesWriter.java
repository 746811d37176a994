/*
 * Child reducer paired with HomeModulesReader. It copies the home into a HomeDraft builder,
 * assigns only the modules field from the given list and returns the newly built home.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.model2.NamedEntry;
import app.sync.SyncState;

public final class HomeModulesWriter implements ModelDispatcher.ChildReducer {
    @Override
    public final Object reduce(Object homeData, Object modules, Object request) {
        HomeData hd = (HomeData) homeData;
        ImmutableList<SyncState> result = (ImmutableList<SyncState>) modules;
        NamedEntry resultT = (NamedEntry) request;
        HomeDraft.HomeDraftBuilder builder = hd.toBuilder();
        builder.modules = result;
        return builder.build();
    }
}
