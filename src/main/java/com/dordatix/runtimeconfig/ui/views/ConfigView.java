/*
 * Base row view for the config list, holding the RuntimeConfig that its subclasses read and write
 * when binding and on user input.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import config.RuntimeConfig;

abstract class ConfigView extends FrameLayout {
    protected RuntimeConfig runtimeConfig;

    public ConfigView(Context context) {
        super(context);
    }

    public ConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConfigView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must be called before the boolean, long or enum views bind an item, because their bind
     * methods read from runtimeConfig and throw NullPointerException while it is null.
     */
    public void runtimeConfig(RuntimeConfig config) {
        runtimeConfig = config;
    }
}
