/*
 * Posted by Alert.show to the main thread; it builds the dialog, stores it in alert.dialog and
 * shows it, but only while the activity is alive.
 */
package com.dordatix.libraries.base_gui.helpers;

public class AlertShowRunnable implements Runnable {

    final Alert alert;

    public AlertShowRunnable(Alert alert) {
        this.alert = alert;
    }

    @Override
    public void run() {
        if (alert.isActivityAlive()) {
            alert.dialog = alert.builder.create();
            alert.dialog.show();
        }
    }
}
