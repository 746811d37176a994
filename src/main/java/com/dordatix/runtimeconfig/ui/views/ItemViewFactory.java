package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import config.RuntimeConfig;

/**
 * Makes the rows of one item type for MultiTypeAdapter, each given the runtime config that it reads
 * and writes before it is bound.
 */
abstract class ItemViewFactory {
    private final RuntimeConfig runtimeConfig;

    ItemViewFactory(RuntimeConfig runtimeConfig) {
        this.runtimeConfig = runtimeConfig;
    }

    abstract ConfigView newView(Context context);

    final ConfigView create(Context context) {
        ConfigView view = newView(context);
        view.runtimeConfig(runtimeConfig);
        return view;
    }
}
