package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

import com.dordatix.base.model.module.Module;

/**
 * An action that contains module data received from async channel.
 */
public class UpdateModuleAsyncAction extends BaseModuleAction {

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
    public UpdateModuleAsyncAction(String homeId, Module module) {
        // The module id comes from module.id(), so a null module throws NullPointerException
        // before the action exists.
        super(homeId, module.id());
        this.module = module;
    }

    /**
     * Get the data.
     *
     * @return the data
     */
    public Module getModule() {
        return module;
    }

}
