/*
 * Row click listener that opens the station dialog; stationDialog must be assigned before the
 * click, as it is shown without a check.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.view.View;

public class ConfigurationView$6 implements View.OnClickListener {
    final ConfigurationView configView;

    public ConfigurationView$6(ConfigurationView configView) {
        this.configView = configView;
    }

    @Override
    public void onClick(View v) {
        configView.stationDialog.show();
    }
}
