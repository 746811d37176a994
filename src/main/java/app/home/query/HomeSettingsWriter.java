/*
 * Child reducer that writes a User back into the state. It copies the AccountSource into an
 * AppState builder, replaces only the user and returns the rebuilt AppState.
 */
package app.home.query;

import app.dispatch2.ModelDispatcher;
import app.graph.units.User;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.useractions.UserRequest;

public final class HomeSettingsWriter implements ModelDispatcher.ChildReducer {
    @Override
    public final Object reduce(Object source, Object user, Object userRequest) {
        AccountSource accountSource = (AccountSource) source;
        User newUser = (User) user;
        UserRequest request = (UserRequest) userRequest;

        AppState.AppStateBuilder stateBuilder = accountSource.toBuilder();
        stateBuilder.setUser(newUser);
        return stateBuilder.build();
    }
}
