/*
 * Empty abstract type that declares no state or behaviour of its own.
 */
package com.dordatix.legacy.base.netflux.action.actions.home;

public abstract class ApplicationStateBaseAction {
}
