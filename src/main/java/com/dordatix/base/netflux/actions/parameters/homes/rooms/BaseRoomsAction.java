package com.dordatix.base.netflux.actions.parameters.homes.rooms;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

/** Base of the actions on the rooms of one home; the home dispatcher routes them to its rooms. */
public abstract class BaseRoomsAction extends BaseHomeAction {

    public BaseRoomsAction(String homeId) {
        super(homeId);
    }
}
