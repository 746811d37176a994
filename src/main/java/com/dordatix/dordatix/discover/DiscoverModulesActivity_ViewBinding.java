/*
 * Butter Knife unbinder for DiscoverModulesActivity. The constructor resolves seven views from the
 * source view by id and stores them in the activity's fields. unbind nulls those fields and drops
 * the target.
 */
package com.dordatix.dordatix.discover;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.dordatix.R;

public class DiscoverModulesActivity_ViewBinding implements Unbinder {
    private DiscoverModulesActivity target;

    public DiscoverModulesActivity_ViewBinding(DiscoverModulesActivity target, View source) {
        this.target = target;
        // A missing id throws during construction, so binding fails at once instead of leaving a
        // null field for onCreate to dereference.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_discovery_module_root_container, "field 'rootView'", ViewGroup.class);
        // Views that only receive click listeners are looked up without a type check. The toolbar
        // and root container are checked against their classes.
        target.playButton = Utils.findRequiredView(source, R.id.battery_video, "field 'playButton'");
        target.demoButton = Utils.findRequiredView(source, R.id.demo_module, "field 'demoButton'");
        target.buyButton = Utils.findRequiredView(source, R.id.buy_modules, "field 'buyButton'");
        target.demoButtonEnd = Utils.findRequiredView(source, R.id.demo_module_end, "field 'demoButtonEnd'");
        target.buyButtonEnd = Utils.findRequiredView(source, R.id.buy_modules_end, "field 'buyButtonEnd'");
    }

    @Override
    public void unbind() {
        DiscoverModulesActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.rootView = null;
        target.playButton = null;
        target.demoButton = null;
        target.buyButton = null;
        target.demoButtonEnd = null;
        target.buyButtonEnd = null;
    }
}
