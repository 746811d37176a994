/*
 * Empty abstract base shared by GetUserAction and GetUserReceivedAction; it adds no members.
 */
package com.dordatix.legacy.base.netflux.action.actions.user;

public abstract class BaseUserAction {
}
