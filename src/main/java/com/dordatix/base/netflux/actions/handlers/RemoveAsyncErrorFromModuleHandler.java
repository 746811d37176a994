/*
 * Removes one async error, or all of them, from a module's action errors and returns the rebuilt
 * module. A null error in the action clears the whole set. A non-null one is removed by equality.
 * If it is missing, or the set is already empty, a warning is logged and the module comes back
 * with its errors unchanged.
 */
package com.dordatix.base.netflux.actions.handlers;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.netflux.actions.parameters.RemoveAsyncErrorFromModuleAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableSet;

import java.util.Iterator;

public class RemoveAsyncErrorFromModuleHandler implements ActionHandler<Module, RemoveAsyncErrorFromModuleAction> {
    @Override
    public ActionResult<Module> execute(Dispatcher<?> dispatcher, Module module, RemoveAsyncErrorFromModuleAction action, Action<?> currentAction) {
        StatusError asyncError = action.getAsyncError();

        // The builder starts as a copy of the module, so any path that never sets actionErrors
        // keeps the original set.
        com.dordatix.base.model.module.Module.Builder moduleBuilder = module.toBuilder();

        if (asyncError != null) {
            if (!module.actionErrors().isEmpty()) {
                ImmutableSet.Builder<StatusError> errorBuilder = ImmutableSet.builder();

                Iterator<StatusError> it = module.actionErrors().iterator();

                boolean found = false;
                while (it.hasNext()) {
                    StatusError error = it.next();

                    // Any error equal to the target is dropped. Example: errors {A, B} with target
                    // B leaves {A} in the new builder and sets found to true.
                    if (!error.equals(asyncError)) {
                        errorBuilder.add(error);
                    } else {
                        found = true;
                    }
                }

                // The set is replaced only when something was removed; otherwise the copied
                // original stays in the builder.
                if (found) {
                    moduleBuilder.actionErrors(errorBuilder.build());
                } else {
                    Logger.warn("Could not find this async error in Module. You may have already removed it.");
                }
            } else {
                Logger.warn("Async error set of Module is empty. Can't remove any async error from it.");
            }
        } else { /* asyncError == null => We need to remove all errors. */
            // Clearing always succeeds, even when the set is already empty, and logs nothing.
            moduleBuilder.actionErrors(ImmutableSet.of());
        }

        return new ActionResult<>(moduleBuilder.build());
    }
}
