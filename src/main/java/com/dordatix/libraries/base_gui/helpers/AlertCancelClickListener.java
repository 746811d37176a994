/*
 * Negative-button handler that Alert.show attaches; a tap calls the alert's cancel listener as set
 * at that moment, and does nothing when none is set.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.DialogInterface;

public class AlertCancelClickListener implements DialogInterface.OnClickListener {

    final Alert alert;

    public AlertCancelClickListener(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (alert.cancelListener != null) {
            Alert.AlertCancelListener listener = alert.cancelListener;
            listener.onCancel();
        }
    }
}
