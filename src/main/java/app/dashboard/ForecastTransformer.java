/*
 * Child selector that returns the account loaded by the kit module's store for the home model's
 * account.
 */
package app.dashboard;

import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;
import app.home.model2.AccountSource;
import app.home.model2.HomeModel;

public final class ForecastTransformer implements ModelDispatcher.ChildSelector {
    public final KitModule kitModule;

    public ForecastTransformer(KitModule abstractModule) {
        this.kitModule = abstractModule;
    }

    @Override
    public final Object select(Object obj, Object obj2) {
        // These casts throw ClassCastException unless the dispatcher passes a HomeModel and a
        // BaseParcelableAction.
        HomeModel homeModel = (HomeModel) obj;
        BaseParcelableAction action = (BaseParcelableAction) obj2;
        AccountSource account = homeModel.account();
        homeModel.homeId();
        return this.kitModule.store.loadAccount(account);
    }
}
