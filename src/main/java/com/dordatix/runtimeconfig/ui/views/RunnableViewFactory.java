/*
 * Builds a fresh RunnableConfigView per row. The inherited create gives it the runtime config
 * before the adapter binds an item.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import config.RuntimeConfig;

/**
 * Makes the action rows (RunnableConfigView).
 */
final class RunnableViewFactory extends ItemViewFactory {
    RunnableViewFactory(RuntimeConfig runtimeConfig) {
        super(runtimeConfig);
    }

    @Override
    ConfigView newView(Context context) {
        return new RunnableConfigView(context);
    }
}
