package com.dordatix.base.netflux.actions.parameters;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

/**
 * Stores the sequence ids of the bridges of a home once its status was updated, so later pushes
 * can be told apart from the ones already applied.
 */
public class UpdateBridgesSequenceIdsAction extends BaseHomeAction {

    public UpdateBridgesSequenceIdsAction(String homeId) {
        super(homeId);
    }
}
