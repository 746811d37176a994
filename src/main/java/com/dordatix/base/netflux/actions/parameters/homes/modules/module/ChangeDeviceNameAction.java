package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

/**
 * An action to change a device name.
 */
public class ChangeDeviceNameAction extends BaseModuleAction {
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
    public ChangeDeviceNameAction(String homeId, String id, String name) {
        super(homeId, id);
        // Stored as given: null or empty names are not checked here, so whatever handles the
        // action decides how to treat them.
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
