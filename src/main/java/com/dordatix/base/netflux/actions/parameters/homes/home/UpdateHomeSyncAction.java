/*
 * Carries Home data for a sync update and takes the home id from it.
 */
package com.dordatix.base.netflux.actions.parameters.homes.home;

import com.dordatix.base.model.home.Home;

public class UpdateHomeSyncAction extends BaseHomeAction {
  private final Home syncHomeData;

  public UpdateHomeSyncAction(Home syncHomeData) {
    // A null argument fails here with NullPointerException.
    super(syncHomeData.id());
    this.syncHomeData = syncHomeData;
  }

  public Home getSyncHomeData() {
    return syncHomeData;
  }
}
