/*
 * Request factory for EmptyRequest that ignores all its arguments and returns a LoadResult holding
 * null, without dispatching anything.
 */
package app.profile;

import app.graph.units.User;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.profile.requests.EmptyRequest;

public final class NullResultLoader implements RequestFactory<User, EmptyRequest> {

    @Override
    public LoadResult create(ModelDispatcher dispatcher, User currentUser, EmptyRequest request, TrackedValue trackedCallbacks) {
        return new LoadResult(null);
    }
}
