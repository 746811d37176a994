/*
 * Fans a register or unregister call out to every provider in the list. All providers share one
 * RegisterInternalListener, which counts the replies and reports to the caller's listener once the
 * last one arrives.
 */
package com.dordatix.android.push;

import java.util.List;

class PushRegistrationImpl implements PushRegistration {
    private final List<PushProvider> providers;

    public PushRegistrationImpl(List<PushProvider> providers) {
        this.providers = providers;
    }

    @Override
    public final void unregister(Listener listener) {
        // With no providers no reply would ever come, so the listener is told at once with null,
        // meaning no errors.
        if (providers.isEmpty()) {
            listener.onFinished(null);
            return;
        }
        // A new shared listener is made for each call, so its pending count starts at the size of
        // this provider list.
        RegisterInternalListener internalListener = new RegisterInternalListener(listener, providers);
        for (PushProvider itor : providers) {
            itor.unregister(internalListener);
        }
    }

    @Override
    public final void register(Listener listener) {
        if (providers.isEmpty()) {
            listener.onFinished(null);
            return;
        }
        RegisterInternalListener internalListener = new RegisterInternalListener(listener, providers);
        for (PushProvider itor : providers) {
            itor.register(internalListener);
        }
    }
}
