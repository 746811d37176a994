/*
 * Binds the generic SimpleDispatcher to WSApplicationState and adds no members of its own.
 */
package com.dordatix.dordatix.netflux.dispatcher;

import com.dordatix.dordatix.netflux.models.appstate.WSApplicationState;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

public class ApplicationStateDispatcher extends SimpleDispatcher<WSApplicationState> {
}
