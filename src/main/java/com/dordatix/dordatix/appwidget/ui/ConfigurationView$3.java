/*
 * Click listener for the update interval dialog: it shows the chosen interval, stores its index
 * and passes the minutes to the listener.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.dordatix.dordatix.R;

import java.util.Locale;

public class ConfigurationView$3 implements DialogInterface.OnClickListener {
    final ConfigurationView configView;
    final Context context;

    public ConfigurationView$3(ConfigurationView configView, Context context) {
        this.configView = configView;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        if (position == 0) {
            configView.intervalView.setText(context.getString(R.string.manually));
        } else {
            // Example: option "15" becomes intervalFormat with 15 in place of %1$s.
            configView.intervalView.setText(String.format(Locale.US, configView.intervalFormat, configView.intervalOptions[position]));
        }
        configView.selectedIntervalIndex = position;
        if (configView.listener != null) {
            // Every option, the one at index 0 shown as manual included, must parse with
            // Integer.valueOf, or this throws NumberFormatException.
            configView.listener.onIntervalSelected(Integer.valueOf(configView.intervalOptions[position]));
        }
        dialog.dismiss();
    }
}
