/*
 * Ignores the dispatcher, consent navigation and tracked value and wraps the given user in a new
 * LoadResult; ModuleRegistrar registers it for ConsentNavigation.
 */
package app.mapping;

import app.consent.ConsentNavigation;
import app.dispatch2.ModelDispatcher;
import app.graph.units.User;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;

public final class ResultMapper implements RequestFactory<User, ConsentNavigation> {
    @Override
    public final LoadResult create(ModelDispatcher dispatcher, User user, ConsentNavigation consentNavigation, TrackedValue trackedValue) {
        return new LoadResult<>(user);
    }
}
