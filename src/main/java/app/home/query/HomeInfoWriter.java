/*
 * Child reducer that writes an updated info list back into the state. It copies the AccountSource
 * into an AppState builder, replaces only the infos and returns the newly built AppState.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;

import app.accountactions.AccountRequest;
import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;
import app.home.model2.AppState;

public final class HomeInfoWriter implements ModelDispatcher.ChildReducer {
    @Override
    public final Object reduce(Object source, Object infos, Object accountRequest) {
        AccountSource accountSource = (AccountSource) source;
        ImmutableList infoList = (ImmutableList) infos;
        AccountRequest request = (AccountRequest) accountRequest;

        AppState.AppStateBuilder stateBuilder = accountSource.toBuilder();
        stateBuilder.setInfos(infoList);
        return stateBuilder.build();
    }
}
