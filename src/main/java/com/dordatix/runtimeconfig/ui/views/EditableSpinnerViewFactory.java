/*
 * Builds an EditableSpinnerConfigView for each new row. ItemViewFactory.create then attaches the
 * shared runtime config, so newView only has to construct the view.
 */
package com.dordatix.runtimeconfig.ui.views;

import android.content.Context;

import config.RuntimeConfig;

/**
 * Makes the list-or-typed rows (EditableSpinnerConfigView).
 */
final class EditableSpinnerViewFactory extends ItemViewFactory {
    EditableSpinnerViewFactory(RuntimeConfig runtimeConfig) {
        super(runtimeConfig);
    }

    @Override
    ConfigView newView(Context context) {
        return new EditableSpinnerConfigView(context);
    }
}
