/*
 * Shared state for one start or stop across all listeners: the final callback, a results list and
 * a pending count starting at the number of listeners.
 */
package app.provider2;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashSet;
import java.util.LinkedList;

public final class RegistrationState implements PushListener.ListenerCallback
{
    public final PushRegistry.RegistryCallback callback;
    public final LinkedList results;
    public int pending;
    public final DispatchQueue executor;

    public RegistrationState(final PushRegistry.RegistryCallback callback, final HashSet set) {
        super();
        // Each state gets its own serial queue, so the tasks posted to it run in order.
        this.executor = new DispatchQueue("RegisterInternalListener", DispatchQueueType.Serial);
        this.callback = callback;
        this.pending = set.size();
        this.results = new LinkedList<>();
    }
}
