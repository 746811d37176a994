/*
 * Holds a listener table, a fixed lock key and a dispatch queue created as serial. RequestSender's
 * static instance runs every CleanupTask on that queue.
 */
package app.request;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

public final class WeakListenerMap<T, U>
{
    public final T lockKey = (T)"";
    public final HashMap listeners = new HashMap();
    public final DispatchQueue executor = new DispatchQueue("WeakListenerMap", DispatchQueueType.Serial);

    public WeakListenerMap()
    {
    
    }

    public interface Listener<U> {}
}
