/*
 * Positive-button handler from Alert.show; a tap calls the alert's ok listener as it is at tap
 * time, or nothing when it is null.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.DialogInterface;

public class AlertOkClickListener implements DialogInterface.OnClickListener {

    final Alert alert;

    public AlertOkClickListener(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (alert.okListener != null) {
            alert.okListener.onOk();
        }
    }
}
