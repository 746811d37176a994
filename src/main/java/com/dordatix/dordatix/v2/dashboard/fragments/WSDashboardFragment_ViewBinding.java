/*
 * Binds five dashboard views from an inflated view tree to fields of the fragment and clears them
 * again. The constructor looks up each view by id and casts it to its view class. It fails on the
 * first id that is missing or holds a view of another type; the quoted field names only label that
 * failure. unbind drops the target and nulls the same five fields, so it can succeed once per
 * binding.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardExteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardForecastView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardInteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;

public class WSDashboardFragment_ViewBinding implements Unbinder {
    private WSDashboardFragment target;

    public WSDashboardFragment_ViewBinding(WSDashboardFragment target, View source) {
        this.target = target;

        target.exteriorView = Utils.findRequiredViewAsType(source, R.id.exteriorContentView, "field 'exteriorView'", WSDashboardExteriorView.class);
        target.interiorView = Utils.findRequiredViewAsType(source, R.id.interiorContentView, "field 'interiorView'", WSDashboardInteriorView.class);
        target.forecastLayoutView = Utils.findRequiredViewAsType(source, R.id.forecastContentView, "field 'forecastLayoutView'", WSDashboardForecastView.class);
        target.backgoundView = Utils.findRequiredViewAsType(source, R.id.weatherStationDashboardBackgroundView, "field 'backgoundView'", WSGradientBackgroundView.class);
        target.favoriteStarView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'favoriteStarView'", WSDashboardFavoriteStarView.class);
    }

    @Override
    public void unbind() {
        WSDashboardFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.exteriorView = null;
            target.interiorView = null;
            target.forecastLayoutView = null;
            target.backgoundView = null;
            target.favoriteStarView = null;
        }
    }
}
