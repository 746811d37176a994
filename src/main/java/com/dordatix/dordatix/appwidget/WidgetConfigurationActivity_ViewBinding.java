/*
 * ButterKnife binding that sets the activity's rootView from the activity_main view of the bound
 * layout, and fails at construction if that view is missing or is not a ViewGroup.
 */
package com.dordatix.dordatix.appwidget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.legals.R;

public class WidgetConfigurationActivity_ViewBinding implements Unbinder {
    private WidgetConfigurationActivity target;

    @UiThread
    public WidgetConfigurationActivity_ViewBinding(WidgetConfigurationActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'rootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetConfigurationActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
