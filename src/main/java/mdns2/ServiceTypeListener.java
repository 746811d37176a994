/*
 * Marker listener type for service-type events; it declares no methods.
 */
package mdns2;

import java.util.EventListener;

public interface ServiceTypeListener extends EventListener {
}
