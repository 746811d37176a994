/*
 * User action with no payload; it carries nothing beyond its type.
 */
package com.dordatix.legacy.base.netflux.action.actions.user;

public class GetUserAction extends BaseUserAction {

}
