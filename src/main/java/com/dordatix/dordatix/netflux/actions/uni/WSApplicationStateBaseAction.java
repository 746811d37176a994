/*
 * Empty base type with no members, extended by the device-selection and preview-mode actions.
 */
package com.dordatix.dordatix.netflux.actions.uni;

public abstract class WSApplicationStateBaseAction {
}
