/*
 * Passes an error raised by a sender to registered error listeners, going through the priorities
 * in Priority declaration order, and reports whether any listener, or the caller, handled it.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.netflux.errors.ErrorListener;
import com.dordatix.netflux.errors.ErrorsNotifier;

import java.util.Map;
import java.util.WeakHashMap;

public class ErrorsNotifierImpl implements ErrorsNotifier {
    private final Class rootKey = Object.class;

    private Map<Priority, WeakListenerMap<Class, ErrorListener>> listenerMaps = new WeakHashMap<>();

    /**
     * handled is a one-slot array so the lambda in notifyError can OR into it; once true it stays
     * true. A listener that throws is logged, and the remaining listeners still run.
     */
    private static void invokeListener(boolean[] handled, Object object, Error error, ErrorListener listener) {
        try {
            handled[0] |= listener.onError(object, error);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * The sender must be non-null because its class selects the second listener group. The result
     * is the incoming handled flag OR'd with every listener's result.
     */
    @Override
    public final boolean notifyError(Object sender, Error error, boolean handled) {
        final boolean[] wrapper = new boolean[]{handled};

        WeakListenerMap.ListenerCall<ErrorListener> call = listener -> invokeListener(wrapper, sender, error, listener);

        for (Priority priority : Priority.values()) {
            WeakListenerMap<Class, ErrorListener> map = this.listenerMaps.get(priority);
            // A map missing for a priority is created empty with Object.class as its root, so on
            // that call it finds no listener collections.
            if (map == null) {
                map = new WeakListenerMap<>(this.rootKey);
                this.listenerMaps.put(priority, map);
            }

            // Listeners under the root key get every error, then those registered for the sender's class
            Class key = sender.getClass();
            if (map.rootKey != null) {
                WeakListenerCollection<ErrorListener> collection = map.collections.get(map.rootKey);
                if (collection != null) {
                    collection.dispatch(call, null);
                }
            }

            // Skipped when the sender's class is the root class itself, so root listeners are not
            // called twice for one error.
            if (!key.equals(map.rootKey)) {
                WeakListenerCollection<ErrorListener> collection2 = map.collections.get(key);
                if (collection2 != null) {
                    collection2.dispatch(call, null);
                }
            }
        }

        return wrapper[0];
    }
}
