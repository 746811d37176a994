/*
 * Payload-free application-state action whose type alone is the message.
 */
package com.dordatix.dordatix.netflux.actions.uni.routing;

import com.dordatix.dordatix.netflux.actions.uni.WSApplicationStateBaseAction;

public class GetRoutingAction extends WSApplicationStateBaseAction {
}
