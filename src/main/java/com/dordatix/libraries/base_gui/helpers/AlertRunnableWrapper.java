/*
 * Pairs a runnable with an alert; running the wrapper just runs the wrapped runnable on the
 * caller's thread.
 */
package com.dordatix.libraries.base_gui.helpers;

public class AlertRunnableWrapper implements Runnable {

    final Runnable runnable;
    final Alert alert;

    public AlertRunnableWrapper(Alert alert, Runnable runnable) {
        this.alert = alert;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
