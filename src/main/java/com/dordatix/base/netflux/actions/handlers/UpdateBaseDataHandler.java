/*
 * Applies fetched account data to the current BaseData, either for one home or as a whole. It then
 * checks that the home selected in the app still exists in the new home list. If that home is
 * gone, a SelectHomeAction for the first home of the new list is returned together with the new
 * data.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.netflux.actions.parameters.state.SelectHomeAction;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class UpdateBaseDataHandler implements ActionHandler<BaseData, UpdateBaseDataAction> {
    private final SelectedHomeNotifier selectedHomeNotifier;

    public UpdateBaseDataHandler(SelectedHomeNotifier selectedHomeNotifier) {
        this.selectedHomeNotifier = selectedHomeNotifier;
    }

    @Override
    public ActionResult<BaseData> execute(Dispatcher<?> dispatcher, BaseData data, UpdateBaseDataAction action, Action<?> currentAction) {
        String homeId = action.getHomeId();
        BaseData newData;
        // A home id routes the update through the single-home updater; null routes it through the
        // whole-data updater.
        if (homeId != null) {
            newData = BaseUpdater.updateBaseDataHomeAsync(data, action.getBaseData(), homeId);
        } else {
            newData = BaseUpdater.updateBaseDataAsync(data, action.getBaseData());
        }

        String selectedHomeId = selectedHomeNotifier.get();
        SelectHomeAction selectNewHomeAction = null;
        if (selectedHomeId != null) {
            // If the selected home is gone, select the first home of the new list
            String firstId = null;
            boolean found = false;
            // Example: homes [h1, h2] with h3 selected ends the loop with firstId h1 and found
            // false, so h1 is selected. With an empty list, firstId stays null and
            // SelectHomeAction(null) is returned.
            for (Home home : newData.homeList()) {
                String id = home.id();
                if (id.equals(selectedHomeId)) {
                    found = true;
                    break;
                } else {
                    // firstId records only ids seen before a match, but it is used only when there
                    // is no match, so it is then the list's first id.
                    if (firstId == null) {
                        firstId = id;
                    }
                }
            }
            if (!found) {
                selectNewHomeAction = new SelectHomeAction(firstId);
            }
        } else {
            // With no selection, no new selection is proposed either.
            Logger.info("No home currently selected inside the app.");
        }

        if (selectNewHomeAction != null) {
            return new ActionResult<>(newData, selectNewHomeAction);
        } else {
            return new ActionResult<>(newData);
        }
    }
}
