package com.dordatix.dordatix.v2.dashboard.interactors.models;

import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;

/**
 * Plain mutable holder; fields start at false and null until set.
 */
public class WSDashFavoriteStarData {

    public boolean starred;
    public String label;
    public WSDashboardFavoriteStarView.StarState starState;
}
