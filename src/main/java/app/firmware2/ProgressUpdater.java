/*
 * Main-thread runnable that pushes the task's progress field into its view, reading the value when
 * it runs rather than when it was posted.
 */
package app.firmware2;

import app.install.InstallView;

public final class ProgressUpdater implements Runnable {
    public final DataFrameCallback owner;
    
    public ProgressUpdater(DataFrameCallback owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        FirmwareUpdateTask task = owner.owner;
        InstallView view = task.view;
        int progress = task.progress;
        view.setProgress(progress);
    }
}
