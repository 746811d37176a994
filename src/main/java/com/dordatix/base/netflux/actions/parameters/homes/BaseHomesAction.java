package com.dordatix.base.netflux.actions.parameters.homes;

import com.dordatix.base.netflux.actions.parameters.BaseDataAction;

/**
 * Abstract class BaseHomesAction
 *
 */
public abstract class BaseHomesAction extends BaseDataAction {
}
