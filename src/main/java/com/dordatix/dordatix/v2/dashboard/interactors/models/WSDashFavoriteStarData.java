package com.dordatix.dordatix.v2.dashboard.interactors.models;

import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;

/**
 * Plain mutable holder; fields start at false and null until set.
 */
public class WSDashFavoriteStarData {

    public boolean starred;
    public String label;
    public WSDashboardFavoriteStarView.StarState starState;
    /** Whether the station shown is the demo's (or the app has been in weathermap demo mode). */
    public boolean demoMode;
    public String stationName;
}
