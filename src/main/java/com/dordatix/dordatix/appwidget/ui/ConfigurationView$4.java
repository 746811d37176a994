/*
 * Row click listener that opens the interval dialog; intervalDialog must be assigned before the
 * click, as it is shown without a check.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.view.View;

public class ConfigurationView$4 implements View.OnClickListener {
    final ConfigurationView configView;

    public ConfigurationView$4(ConfigurationView configView) {
        this.configView = configView;
    }

    @Override
    public void onClick(View v) {
        configView.intervalDialog.show();
    }
}
