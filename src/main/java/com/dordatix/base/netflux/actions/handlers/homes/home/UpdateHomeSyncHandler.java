/*
 * Merges synchronised home data into the state. It first gathers the errors of every module in the
 * current home into one list, keeping module order. It then passes the home, the action's sync
 * data, that list and a null last argument to BaseUpdater.updateHomeSync, and the result becomes
 * the new state.
 */
package com.dordatix.base.netflux.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateHomeSyncHandler implements ActionHandler<Home, UpdateHomeSyncAction> {

  @Override
  public ActionResult<Home> execute(Dispatcher<?> pDispatcher,
                                    Home pState,
                                    UpdateHomeSyncAction pAction,
                                    Action<?> runningAction) {
    ImmutableList<Module> modules = pState.moduleList();
    // Example: two modules with one and two errors give a list of three, with the first module's
    // error first.
    ArrayList<StatusError> moduleErrors = new ArrayList<>();

    // A null module list leaves the error list empty instead of failing.
    if (modules != null) {
      for (Iterator<Module> it = modules.listIterator(0); it.hasNext(); ) {
        Module module = it.next();
        List<StatusError> embeddedErrors = module.errors();
        // addAll expects each module's errors() to be non-null; an empty list adds nothing.
        moduleErrors.addAll(embeddedErrors);
      }
    }

    return new ActionResult<>(BaseUpdater.updateHomeSync(pState,
                                                         pAction.getSyncHomeData(),
                                                         moduleErrors,
                                                         null));
  }
}
