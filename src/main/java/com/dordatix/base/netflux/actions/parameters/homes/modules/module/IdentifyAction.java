package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

import com.dordatix.base.model.module.Module;

/**
 * An action to identify a module.
 */
public class IdentifyAction extends BaseModuleAction {

    /**
     * Not final, but only the constructors assign it, so the state stays fixed once the action is
     * built.
     */
    private boolean enabled;

    /**
     * Create the action. Enabled will be set to true
     *
     * @param homeId    the id of the home where the module is
     * @param moduleId    the module id we want to work with
     */
    public IdentifyAction(String homeId, String moduleId) {
        // Shorthand that always sets enabled to true.
        this(homeId, moduleId, true);
    }

    /**
     * Create the action.
     *
     * @param homeId    the id of the home where the module is
     * @param moduleId  the module id we want to work with
     * @param enabled   the enabling state
     */
    public IdentifyAction(String homeId, String moduleId, boolean enabled) {
        super(homeId, moduleId);
        this.enabled = enabled;
    }


    /**
     * Create the action. Enabled will be set to true
     *
     * @param module    the module we want to work with
     */
    public IdentifyAction(Module module) {
        this(module, true);
    }

    /**
     * Create the action.
     *
     * @param module    the module we want to work with
     * @param enabled   the enabling state
     */
    public IdentifyAction(Module module, boolean enabled) {
        // The module must be non-null: its home id and id are read before the action exists,
        // otherwise a NullPointerException is thrown.
        super(module.homeId(), module.id());
        this.enabled = enabled;
    }

    /**
     * Get the enabling state
     *
     * @return the enabling state
     */
    public boolean isEnabled() {
        return enabled;
    }
}
