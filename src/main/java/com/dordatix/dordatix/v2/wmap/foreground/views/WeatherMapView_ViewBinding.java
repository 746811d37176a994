/*
 * Finds WeatherMapView's map view and controls view in a source view by resource id and assigns
 * them to its fields. unbind sets both back to null.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.libraries.base_gui.R;

/**
 * Injects the views in into {@link WeatherMapView}
 */
public class WeatherMapView_ViewBinding implements Unbinder {

    private WeatherMapView target;

    public WeatherMapView_ViewBinding(WeatherMapView target, View source) {
        this.target = target;
        // Both lookups are required. The map view uses the same id and type as DashboardMapView's,
        // but it is found within this view's own source.
        target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_view, "field 'googleMapView'", DordatixMapView.class);
        target.controlsView = Utils.findRequiredViewAsType(source, R.id.wmap_controls_view, "field 'controlsView'", WeatherMapControlsView.class);
    }

    @Override
    public void unbind() {
        WeatherMapView target = this.target;
        // unbind works only once. A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.googleMapView = null;
        target.controlsView = null;
    }
}
