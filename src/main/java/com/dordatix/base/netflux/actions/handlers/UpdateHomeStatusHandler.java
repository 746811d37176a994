/*
 * Applies a fetched home status to the home list in BaseData. When the status carries a home, that
 * home and the status errors go to BaseUpdater.updateHomesSync. Otherwise the errors go to
 * updateHomesErrorsSync with the action's home id.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class UpdateHomeStatusHandler implements ActionHandler<BaseData, UpdateHomeStatusAction> {
    @Override
    public ActionResult<BaseData> execute(Dispatcher<?> dispatcher, BaseData data, UpdateHomeStatusAction action, Action<?> currentAction) {
        Home home = action.getHomeStatus().home();
        BaseData newState;
        if (home != null) {
            ImmutableList<Home> newHomes = BaseUpdater.updateHomesSync(data.homeList(), home, action.getHomeStatus().errors());
            // Only homeList is replaced; the other BaseData fields are carried over through
            // toBuilder.
            newState = data.toBuilder().homeList(newHomes).build();
        } else {
            // With no home in the status, the action's home id picks the home whose errors are
            // updated.
            ImmutableList<Home> newHomes = BaseUpdater.updateHomesErrorsSync(data.homeList(), action.getHomeId(), action.getHomeStatus().errors());
            newState = data.toBuilder().homeList(newHomes).build();
        }
        return new ActionResult<>(newState);
    }
}
