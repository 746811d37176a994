/*
 * Plain holder for a dashboard item; selected is a Boolean object, so it may be null as well as
 * true or false.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models;

import com.dordatix.dordatix.netflux.models.appstate.StationRoutingState;

public class WSDashboardItemFragment {

    public String title;
    public Boolean selected;
    public String subtitle;
    public StationRoutingState routingState;
}
