/*
 * Butter Knife unbinder for DiscoverActivity. The constructor looks up the toolbar and two module
 * views in the source view and writes them into the activity's fields. unbind clears those fields
 * again.
 */
package com.dordatix.dordatix.discover;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.R;

public class DiscoverActivity_ViewBinding implements Unbinder {
    private DiscoverActivity target;

    public DiscoverActivity_ViewBinding(DiscoverActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws when the id is absent, so the layout must contain all three
        // views.
        target.discoverStationView = Utils.findRequiredView(source, R.id.discover_module_view, "field 'discoverStationView'");
        target.discoverModulesView = Utils.findRequiredView(source, R.id.discover_modules_view, "field 'discoverModulesView'");
    }

    @Override
    public void unbind() {
        DiscoverActivity target = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.discoverStationView = null;
        target.discoverModulesView = null;
    }
}
