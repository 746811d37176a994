/*
 * Row click listener that opens the module dialog; the station listener replaces that dialog on
 * each station choice, so the latest one is shown.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.view.View;

public class ConfigurationView$5 implements View.OnClickListener {
    final ConfigurationView configView;

    public ConfigurationView$5(ConfigurationView configView) {
        this.configView = configView;
    }

    @Override
    public void onClick(View v) {
        configView.moduleDialog.show();
    }
}
