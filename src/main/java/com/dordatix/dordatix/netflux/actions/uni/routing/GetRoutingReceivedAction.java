/*
 * Application-state action carrying a StationRoutingState; unlike the preview actions its field is
 * final, so the payload cannot be reassigned after construction.
 */
package com.dordatix.dordatix.netflux.actions.uni.routing;

import com.dordatix.dordatix.netflux.actions.uni.WSApplicationStateBaseAction;
import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;

public class GetRoutingReceivedAction extends WSApplicationStateBaseAction {

	public final StationRoutingState stationRoutingState;

	public GetRoutingReceivedAction(final StationRoutingState stationRoutingState) {
		this.stationRoutingState = stationRoutingState;
	}
}
