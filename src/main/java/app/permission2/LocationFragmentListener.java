/*
 * Carries the owning fragment as a plain Object. ActionClickListener casts this to
 * LocationFragment to start the settings activity. No methods are declared here.
 */
package app.permission2;

import com.dordatix.base.kit.ui.error.ErrorItemView;

import app.blocks.BaseBlockView;

public final class LocationFragmentListener implements LocationView.LocationListener2, ErrorItemView.ErrorItemListener, BaseBlockView.Host {

    public final Object fragment;

    public LocationFragmentListener(Object fragment) {
        this.fragment = fragment;
    }
}
