/*
 * Keeps the SelectHomeAdapter given at construction in a final field, as the create-item row's
 * Listener, and overrides no interface method itself.
 */
package app.weather.ui;

import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeCreateItemView;

public final class SelectHomeCreateItemListener implements SelectHomeCreateItemView.Listener {
    public final com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeAdapter presenter;

    public SelectHomeCreateItemListener(com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeAdapter presenter) {
        this.presenter = presenter;
    }
}
