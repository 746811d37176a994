/*
 * Supplies MultiTypeAdapter with on/off rows: newView only builds a bare BooleanConfigView, and
 * the inherited create then hands it the runtime config.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import config.RuntimeConfig;

/**
 * Makes the on/off rows (BooleanConfigView).
 */
final class BooleanViewFactory extends ItemViewFactory {
    BooleanViewFactory(RuntimeConfig runtimeConfig) {
        super(runtimeConfig);
    }

    @Override
    ConfigView newView(Context context) {
        return new BooleanConfigView(context);
    }
}
