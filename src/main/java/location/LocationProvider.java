/*
 * Contract for reporting a current location and stopping location updates.
 */
package location;

import android.location.Location;

public interface LocationProvider {
    Location getLocation();

    void stop();
}
