/*
 * Registry callback that, once completion is reported, asks the DialogReasons router to show its
 * dialog, ignoring the reports list. The only constructor sets routerAction to null and
 * dismissOnTouch to true, so every show call passes those two values.
 */
package app.di;

import android.app.Dialog;

import app.provider2.PushRegistry.RegistryCallback;

import java.util.LinkedList;

public final class DialogCallback implements RegistryCallback {
    public final Dialog dialog;
    public final boolean dismissOnTouch;
    public final DialogReasons.DialogReason routerAction;
    public final DialogReasons router;

    @Override
    public void onComplete(LinkedList reports) {
        this.router.show(this.routerAction, this.dialog, this.dismissOnTouch);
    }

    public DialogCallback(DialogReasons router, Dialog dialog) {
        this.router = router;
        this.routerAction = null;
        this.dialog = dialog;
        this.dismissOnTouch = true;
    }
}
