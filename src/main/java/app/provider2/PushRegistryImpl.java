/*
 * Keeps push listeners in a set and sends each start or stop to all of them with one shared
 * RegistrationState, whose pending count starts at the number of listeners.
 */
package app.provider2;


import com.dordatix.base.kit.routing.ListErrorCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PushRegistryImpl implements PushRegistry
{
    /**
     * Because this is a set, adding a listener twice keeps one copy, and the order of notification
     * is not fixed.
     */
    public final HashSet<PushListener> listeners;

    public PushRegistryImpl() {
        super();
        this.listeners = new HashSet<PushListener>();
    }

    @Override
    public final void startRegistration(final ListErrorCallback listErrorCallback) {
        // With no listeners the callback runs at once on the caller's thread, with null instead of
        // an empty list.
        if (this.listeners.isEmpty()) {
            listErrorCallback.onComplete(null);
        }
        else {
            final RegistrationState registrationState = new RegistrationState(listErrorCallback, this.listeners);
            final Iterator<PushListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onRegister(registrationState);
            }
        }
    }

    @Override
    public final void addListeners(final List<PushListener> c) {
        this.listeners.addAll(c);
    }

    @Override
    public final void stopRegistration(final PushRegistry.RegistryCallback dialogCallback) {
        if (this.listeners.isEmpty()) {
            dialogCallback.onComplete(null);
        }
        else {
            final RegistrationState registrationState = new RegistrationState(dialogCallback, this.listeners);
            final Iterator<PushListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onUnregister(registrationState);
            }
        }
    }
}
