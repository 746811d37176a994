/*
 * Gives the adapter's listener a reference to the SelectHomeView that owns the adapter; the
 * interface declares no methods.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

public final class SelectHomeAdapterListener implements SelectHomeAdapter.Listener {

    public final SelectHomeView view;

    public SelectHomeAdapterListener(SelectHomeView view) {
        this.view = view;
    }
}
