/*
 * Finds DashboardMapView's map view and share button in a source view by resource id and assigns
 * them to its fields. unbind sets both back to null.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dordatix.libraries.base_gui.R;

/**
 * Injects the views in into {@link DashboardMapView}
 */
public class DashboardMapView_ViewBinding implements Unbinder {

    private DashboardMapView target;

    public DashboardMapView_ViewBinding(DashboardMapView target, View source) {
        this.target = target;
        // The map view is required, so a missing id or a wrong type throws. The share button is
        // optional and becomes null if absent, which DashboardMapView checks.
        target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_view, "field 'googleMapView'", DordatixMapView.class);
        target.fabShare = Utils.findOptionalViewAsType(source, R.id.fab_share_wmap, "field 'fabShare'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        DashboardMapView target = this.target;
        // unbind works only once. A second call throws IllegalStateException because target was
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.googleMapView = null;
        target.fabShare = null;
    }
}
