package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

/**
 * An action to change a module name.
 */
public class ChangeModuleNameAction extends BaseModuleAction {
    /**
     * The new name for the module
     */
    protected final String name;

    /**
     * Create the action.
     *
     * @param homeId the id of the home containing the module
     * @param id    the module id for which we want to change the name.
     * @param name  the new name.
     */
    public ChangeModuleNameAction(String homeId, String id, String name) {
        super(homeId, id);
        // Same fields as ChangeDeviceNameAction but a separate type, so handlers can tell the two
        // requests apart by class.
        this.name = name;
    }

    /**
     * Get the new name for the module.
     *
     * @return the new name
     */
    public String getName() {
        return name;
    }

}
