package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler used to merge embedded push event data received in a common push event.
 * See {@link UpdateHomeWithTortaRixAction}.
 */
public class UpdateHomeWithTortaRixHandler implements ActionHandler<Home, UpdateHomeWithTortaRixAction> {

    @Override
    public ActionResult<Home> execute(final Dispatcher<?> dispatcher, final Home currentHome,
                                      final UpdateHomeWithTortaRixAction action, final Action<?> parentAction) {
        return new ActionResult<>(buildHomeWithEmbeddedErrors(currentHome, action));
    }

    /**
     * Builds the home to publish. Payload errors are copied and flagged async, the current
     * modules' errors are gathered, and both lists go to BaseUpdater with the merged home.
     */
    private static Home buildHomeWithEmbeddedErrors(final Home currentHome, final UpdateHomeWithTortaRixAction action) {
        Home updatedHome = action.getPayload().home();
        final List<StatusError> actionErrors = action.getPayload().actionErrors();

        List<StatusError> asyncErrors = new ArrayList<>();
        if (actionErrors != null) {
            for (StatusError actionError : actionErrors) {
                // Each payload error is rebuilt with isAsync(true) rather than changed in place. A
                // null payload list gives an empty list, never null.
                asyncErrors.add(actionError.toBuilder().setIsAsync(true).build());
            }
        }

        final ImmutableList<Module> currentModules = currentHome.moduleList();
        List<StatusError> moduleErrors = new ArrayList<>();
        if (currentModules != null) {
            for (final Module currentModule : currentModules) {
                // Module errors come from the home already held, not from the pushed modules.
                moduleErrors.addAll(currentModule.errors());
            }
        }

        // The merged home goes first and the raw pushed home second, so pushed-only modules
        // survive the update.
        return BaseUpdater.updateHomeSync(
                mergeModules(currentHome, updatedHome),
                updatedHome,
                moduleErrors,
                asyncErrors
        );
    }

    /**
     * In push event case, the update home from push event may lack some module not known by current home as it
     * only merges with currently displayed modules and not totally up to date.
     * We need to add the unknown modules that can be in the push to the existing list in order not to loose them
     */
    private static Home mergeModules(final Home currentHome, final Home updatedHome) {
        final ImmutableList<Module> currentModules = currentHome.moduleList();
        final ImmutableList<Module> updatedModules = updatedHome.moduleList();
        final ImmutableList.Builder<Module> builder = ImmutableList.builder();

        if (currentModules == null) {
            if (updatedModules != null) builder.addAll(updatedModules);
        } else {
            // Current modules keep their order and win over any pushed module with the same id.
            // Pushed modules with unseen ids are appended after them. For example, current [a, b]
            // and pushed [b, c] give [a, b, c].
            builder.addAll(currentModules);

            if (updatedModules != null) {
                for (Module updatedModule : updatedModules) {
                    boolean alreadyKnown = false;
                    for (Module currentModule : currentModules) {
                        // Every current module must have a non-null id. The lookup is quadratic in
                        // module count.
                        if (currentModule.id().equals(updatedModule.id())) {
                            alreadyKnown = true;
                            break;
                        }
                    }

                    if (!alreadyKnown) {
                        builder.add(updatedModule);
                    }
                }
            }
        }

        // Only the module list is replaced. Every other field comes from the current home.
        return currentHome.toBuilder().moduleList(builder.build()).build();
    }
}
