/*
 * Sends a click on a row's remove button to its listener along with the row's stored module, which
 * may be null. Both are read at click time.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.view.View;

public final class RemoveModuleClickListener implements View.OnClickListener {
    public final AddOrRemoveModuleItemView moduleView;

    public RemoveModuleClickListener(final AddOrRemoveModuleItemView moduleView) {
        this.moduleView = moduleView;
    }

    @Override
    public final void onClick(View v) {
        if (moduleView.listener != null) {
            moduleView.listener.onRemoveClicked(moduleView.module);
        }
    }
}
