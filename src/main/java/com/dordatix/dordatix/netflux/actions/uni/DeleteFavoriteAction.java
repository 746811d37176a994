/*
 * Carries the id of the station whose favorite flag is to be cleared.
 */
package com.dordatix.dordatix.netflux.actions.uni;

public class DeleteFavoriteAction {
    public final String stationId;
    public DeleteFavoriteAction(String stationId) {
        this.stationId = stationId;
    }
}
