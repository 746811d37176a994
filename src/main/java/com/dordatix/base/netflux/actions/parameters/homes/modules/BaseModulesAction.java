package com.dordatix.base.netflux.actions.parameters.homes.modules;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

/** Base of the actions on the modules of one home; the home dispatcher routes them to its modules. */
public abstract class BaseModulesAction extends BaseHomeAction {

    public BaseModulesAction(String homeId) {
        super(homeId);
    }
}
