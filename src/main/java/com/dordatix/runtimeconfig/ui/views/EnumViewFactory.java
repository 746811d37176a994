/*
 * Builds a fresh EnumConfigView per row. The inherited create gives it the runtime config before
 * the adapter binds an item.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import config.RuntimeConfig;

/**
 * Makes the choice rows (EnumConfigView).
 */
final class EnumViewFactory extends ItemViewFactory {
    EnumViewFactory(RuntimeConfig runtimeConfig) {
        super(runtimeConfig);
    }

    @Override
    ConfigView newView(Context context) {
        return new EnumConfigView(context);
    }
}
