/*
 * Eight routing destinations; eUnknown is the value a new StationRoutingState.Builder starts with.
 */
package com.dordatix.dordatix.netflux.models.appstate;

public enum ERoutingState {
	eUnknown,
	eRoutingDASH,
	eRoutingInstall,
	eRoutingLoginScreen,
	eRoutingNoConnection,
	eRoutingEventIsHandled,
	eRoutingWMap, eRoutingConsent;

	}
