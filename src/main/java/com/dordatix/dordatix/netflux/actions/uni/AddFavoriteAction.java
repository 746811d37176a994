/*
 * Carries the id of the station to be marked as a favorite.
 */
package com.dordatix.dordatix.netflux.actions.uni;

public class AddFavoriteAction {
    public final String stationId;
    public AddFavoriteAction(String stationId) {
        this.stationId = stationId;
    }
}
