/*
 * Package-level factories for the push dispatcher and for a registration over a list of push
 * providers; each call returns a new instance.
 */
package com.dordatix.android.push;

import java.util.List;

public class PushModule {

    static PushDispatcher createDispatcher() {
        return new PushDispatcherImpl();
    }

    static PushRegistration createRegistration(List<PushProvider> providers) {
        return new PushRegistrationImpl(providers);
    }
}
