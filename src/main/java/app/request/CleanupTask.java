/*
 * Runnable queued on a WeakListenerMap's queue for one request URL. When run, it looks up the
 * map's listener table under the map's lock key and under its own key, reading entries as
 * ListenerEntry.
 */
package app.request;

import java.util.HashMap;
import java.util.Set;

public final class CleanupTask implements Runnable
{
    public final WeakListenerMap map;
    public final Object key;
    public Set pending;

    public CleanupTask(WeakListenerMap map, String key, WeakListenerMap.Listener<?> listener) {
        this.map = map;
        this.key = key;
    }

    @Override
    public final void run() {
        WeakListenerMap map = this.map;
        HashMap listeners = map.listeners;
        Object currentHost = map.lockKey;
        if (currentHost != null && (ListenerEntry) listeners.get(currentHost) != null) {
            throw null;
        }
        Object key = this.key;
        // The own-key lookup is skipped when the key equals the lock key, which the first check
        // already covered.
        if (!key.equals(currentHost) && (ListenerEntry) listeners.get(key) != null) {
            throw null;
        }
    }
}
