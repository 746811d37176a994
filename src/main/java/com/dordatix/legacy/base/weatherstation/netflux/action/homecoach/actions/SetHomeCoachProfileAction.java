/*
 * Carries a device id and the home coach profile to apply to it; SetHomeCoachProfileActionHandler
 * writes it to the store and sends it through the API.
 */
package com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.actions;

import com.dordatix.legacy.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.legacy.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;

public class SetHomeCoachProfileAction extends HomeCoachBaseAction {
    private final HomeCoachProfile profile;

    public SetHomeCoachProfileAction(String deviceId, HomeCoachProfile profile) {
        super(deviceId);
        this.profile = profile;
    }

    public HomeCoachProfile getProfile() {
        return profile;
    }
}
