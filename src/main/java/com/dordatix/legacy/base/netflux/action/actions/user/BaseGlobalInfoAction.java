/*
 * Empty abstract base that GetGlobalInfoReceivedAction extends; it adds no members.
 */
package com.dordatix.legacy.base.netflux.action.actions.user;

public abstract class BaseGlobalInfoAction {
}
