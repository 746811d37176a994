package mdns2;

import java.util.EventListener;

/**
 * Callbacks for a service appearing, disappearing and having its details resolved.
 */
public interface ServiceListener extends EventListener {

    /**
     * @param event service event
     */
    void serviceAdded(ServiceEventBase event);

    /**
     * @param event service event
     */
    void serviceRemoved(ServiceEventBase event);

    /**
     * @param event service event
     */
    void serviceResolved(ServiceEventBase event);
}
