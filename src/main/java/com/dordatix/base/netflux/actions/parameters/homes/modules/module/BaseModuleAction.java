package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

import com.dordatix.base.netflux.actions.parameters.homes.modules.BaseModulesAction;

/**
 * Base action for module events.
 */
public abstract class BaseModuleAction extends BaseModulesAction {

    /**
     * Set once in the constructor and never reassigned, so an action always targets the module it
     * was created for.
     */
    private final String id;

    /**
     * Create the action.
     *
     * @param homeId  the id of the home where the event have been triggered
     * @param id      the module id of the impacted module
     */
    public BaseModuleAction(String homeId, String id) {
        super(homeId);
        this.id = id;
    }

    /**
     * Get the id of the impacted module.
     *
     * @return the module id
     */
    public String getId() {
        return id;
    }
}
