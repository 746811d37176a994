package app.di;

import android.app.Dialog;

/**
 * The first step of a logout: stops the push registrations; DialogCallback then completes the
 * logout through DialogReasons.show, dismissing the given dialog (which may be null).
 */
public final class LogoutTask implements Runnable {
    public final DialogReasons dialogReasons;
    public final Dialog dialog;

    public LogoutTask(DialogReasons dialogReasons, Dialog dialog) {
        this.dialogReasons = dialogReasons;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogReasons.pushRegistry.stopRegistration(new DialogCallback(dialogReasons, dialog));
    }
}
