/*
 * Action payload whose profile the handler writes into the HomeCoach state right away and also
 * sends to the API.
 */
package com.dordatix.base.weatherstation.netflux.action.homecoach.actions;

import com.dordatix.base.weatherstation.models.homecoach.HomeCoachProfile;
import com.dordatix.base.weatherstation.netflux.action.homecoach.HomeCoachBaseAction;

public class SetHomeCoachProfileAction extends HomeCoachBaseAction {

    public HomeCoachProfile profile;

}
