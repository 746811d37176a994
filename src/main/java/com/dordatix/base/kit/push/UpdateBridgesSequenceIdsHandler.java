/*
 * Action handler that takes each module in the home carrying both a sequence id and a
 * bridged-module list, records that sequence id for the module as a bridge and for each module it
 * bridges, then returns the home unchanged.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.UpdateBridgesSequenceIdsAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class UpdateBridgesSequenceIdsHandler implements ActionHandler<Home, UpdateBridgesSequenceIdsAction> {

    private final PushSequenceIdManager sequenceIdManager;

    public UpdateBridgesSequenceIdsHandler(PushSequenceIdManager pushSequenceIdManager) {
        this.sequenceIdManager = pushSequenceIdManager;
    }

    @Override
    public ActionResult<Home> execute(
            Dispatcher<?> dispatcher,
            Home baseHome,
            UpdateBridgesSequenceIdsAction baseHomeAction,
            Action<?> actionResult
    ) {
        // A home without a module list records nothing.
        if ((baseHome.moduleList() != null)) {
            // Update the sequence id of every bridge and its bridged modules
            for (Module module : baseHome.moduleList()) {
                // Get the sequenceId of the module
                Integer sequenceId = module.data().get(com.dordatix.base.mapper.MapperKeys.SEQUENCE_ID);

                // Modules lacking a sequence id or a bridged list are skipped; an empty bridged
                // list still updates the bridge entry.
                if (sequenceId != null) {
                    ImmutableList<String> bridgedModuleIds = module.modulesBridged();

                    if (bridgedModuleIds != null) {
                        // The module id serves as the bridge id, and the stored values are
                        // overwritten even when the new sequence id is lower.
                        this.sequenceIdManager.updateBridgeSequenceId(
                                module.id(),
                                module.homeId(),
                                sequenceId,
                                bridgedModuleIds
                        );
                    }
                }
            }
        }

        return new ActionResult<>(baseHome);
    }
}
