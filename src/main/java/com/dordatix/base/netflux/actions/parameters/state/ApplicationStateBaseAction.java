package com.dordatix.base.netflux.actions.parameters.state;

/**
 * Base class for application state actions.
 */
public abstract class ApplicationStateBaseAction {
}
