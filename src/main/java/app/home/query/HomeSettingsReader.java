/*
 * Child selector that returns the settings part of an AccountSource through getSettings(); the
 * UserRequest argument has no effect on the result.
 */
package app.home.query;

import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;
import app.useractions.UserRequest;

public final class HomeSettingsReader implements ModelDispatcher.ChildSelector {
    @Override
    public final Object select(Object source, Object userRequest) {
        AccountSource accountSource = (AccountSource) source;
        UserRequest request = (UserRequest) userRequest;
        return accountSource.getSettings();
    }
}
