package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * An action to reset a module.
 */
public class ResetModuleAction extends BaseModuleAction {
    /**
     * Component names for the list constructor; the constructors never check a component against
     * these values.
     */
    public static final String HOMEKIT = "homekit_setup";
    public static final String WIFI = "wifi_setup";
    public static final String SECURITY = "security_keys";
    public static final String MODULES = "modules";
    public static final String FACTORY = "factory";

    private final List<String> components;

    /**
     * Reset the module to factory settings
     *
     * @param homeId    the id of the home containing the module to reset
     * @param moduleId  the id of the module we wish to reset
     */
    public ResetModuleAction(String homeId, String moduleId) {
        // With no component given, only FACTORY is requested, as a one-item list.
        this(homeId, moduleId, FACTORY);
    }

    /**
     * Reset the module using the given component
     *
     * @param homeId    the id of the home containing the module to reset
     * @param moduleId  the id of the module we wish to reset
     * @param component the component to reset
     */
    public ResetModuleAction(String homeId, String moduleId, String component) {
        // The single component is wrapped in an immutable one-element list.
        this(homeId, moduleId, ImmutableList.of(component));
    }

    /**
     * Reset the module using the given components
     *
     * @param homeId    the id of the home containing the module to reset
     * @param moduleId  the id of the module we wish to reset
     * @param components the components to reset
     */
    public ResetModuleAction(String homeId, String moduleId, List<String> components) {
        super(homeId, moduleId);
        // Stored as passed, without a copy, so later changes to a mutable list show through
        // getComponents.
        this.components = components;
    }

    /**
     * Get the components to reset
     *
     * @return the components to reset
     */
    public List<String> getComponents() {
        return components;
    }

}
