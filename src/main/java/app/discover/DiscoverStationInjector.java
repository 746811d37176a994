/*
 * Declares the single injection entry point that fills in dependencies on a discover-station view.
 */
package app.discover;

import com.dordatix.dordatix.discover.station.DiscoverStationView;

public interface DiscoverStationInjector {
    void injectDiscoverStationView(DiscoverStationView view);
}
