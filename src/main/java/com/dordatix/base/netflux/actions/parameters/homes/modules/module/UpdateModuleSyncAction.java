package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

import com.dordatix.base.model.module.Module;

/**
 * An action that contains module sync data received from sync request.
 */
public class UpdateModuleSyncAction extends BaseModuleAction {

    /**
     * The data received.
     */
    private final Module module;

    /**
     * Create action.
     *
     * @param homeId  the id of the home containing the module
     * @param module  the data received.
     */
    public UpdateModuleSyncAction(String homeId, Module module) {
        // As in the async variant, the id is read from the module itself, so it always matches
        // getSyncData().
        super(homeId, module.id());
        this.module = module;
    }

    /**
     * Get the data.
     *
     * @return the data
     */
    public Module getSyncData() {
        return module;
    }

}
