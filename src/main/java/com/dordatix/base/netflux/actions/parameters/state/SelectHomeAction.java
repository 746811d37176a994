package com.dordatix.base.netflux.actions.parameters.state;

import com.dordatix.base.netflux.actions.parameters.BaseDataAction;

/**
 * An action to select the home to display.
 */
public class SelectHomeAction extends BaseDataAction {
    /**
     * The home id of the selected home.
     */
    private final String id;

    /**
     * Create the action.
     *
     * @param id the id of the selected home.
     */
    public SelectHomeAction(String id) {
        // The id is stored as given; it is not checked against the known homes here.
        this.id = id;
    }

    /**
     * Get the home id.
     *
     * @return the home id.
     */
    public String getId() {
        return id;
    }
}
