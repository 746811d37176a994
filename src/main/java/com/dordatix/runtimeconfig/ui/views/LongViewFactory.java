/*
 * Builds a fresh LongConfigView per row. The inherited create gives it the runtime config before
 * the adapter binds an item.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import config.RuntimeConfig;

/**
 * Makes the number rows (LongConfigView).
 */
final class LongViewFactory extends ItemViewFactory {
    LongViewFactory(RuntimeConfig runtimeConfig) {
        super(runtimeConfig);
    }

    @Override
    ConfigView newView(Context context) {
        return new LongConfigView(context);
    }
}
