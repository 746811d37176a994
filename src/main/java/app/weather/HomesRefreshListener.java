/*
 * Listener with a single callback telling it that homes were refreshed.
 */
package app.weather;

import app.model4.Refreshable;

public interface HomesRefreshListener extends Refreshable {
    void onHomesRefreshed();
}
