package com.dordatix.base.netflux.actions.parameters.user;

import com.dordatix.base.netflux.actions.parameters.BaseDataAction;

/**
 * Base of the actions on the signed-in user; the base data dispatcher routes them to the user
 * dispatcher.
 */
public abstract class BaseUserAction extends BaseDataAction {
}
