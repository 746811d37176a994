/*
 * Sends a click on a row's add button to that row's listener. The listener is read at click time,
 * so one set later still gets the click, and with none set the click does nothing.
 */
package com.dordatix.android.kit.weather.install.addproduct.modulelist;

import android.view.View;

public final class AddModuleClickListener implements  View.OnClickListener {
    public final AddOrRemoveModuleItemView moduleView;

    public AddModuleClickListener(final AddOrRemoveModuleItemView moduleView) {
        this.moduleView = moduleView;
    }

    @Override
    public final void onClick(View v) {
        if (moduleView.listener != null) {
            moduleView.listener.onAddClicked();
        }

    }
}
