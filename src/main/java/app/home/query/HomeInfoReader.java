/*
 * Child selector that narrows an AccountSource down to its info part by returning getInfo(); the
 * request argument does not affect the result.
 */
package app.home.query;

import app.accountactions.AccountRequest;
import app.dispatch2.ModelDispatcher;
import app.home.model2.AccountSource;

public final class HomeInfoReader implements ModelDispatcher.ChildSelector {
    @Override
    public final Object select(Object source, Object accountRequest) {
        AccountSource accountSource = (AccountSource) source;
        AccountRequest request = (AccountRequest) accountRequest;
        return accountSource.getInfo();
    }
}
