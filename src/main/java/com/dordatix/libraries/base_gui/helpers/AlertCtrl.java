/*
 * Static helpers that build modal alert dialogs with an optional positive and an optional negative
 * button, and show them on the activity's UI thread. All callers share one static field holding
 * the most recently created dialog. A button click or dismiss clears that field, and isShowing
 * reports only whether it is set.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

@Deprecated
public class AlertCtrl {
    /**
     * Only the last dialog built by createAlertDialog is kept here, so building a second dialog
     * overwrites the reference to the first.
     */
    private static AlertDialog dialog = null;

    public static AlertDialog createAlertDialog(final Activity activity, final String msg, final String positiveBtn, final String negativeBtn, final Runnable positiveBtnRun, final Runnable negativeBtnRun) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (positiveBtn != null && !positiveBtn.isEmpty()) {
            builder.setMessage(msg).setCancelable(false).setPositiveButton(positiveBtn, new DialogInterface.OnClickListener(){

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    if (positiveBtnRun != null) {
                        positiveBtnRun.run();
                    }
                    // Clearing the shared reference makes isShowing return false once the user has
                    // answered.
                    dialog = null;
                }
            });
        }
        if (negativeBtn != null && !negativeBtn.isEmpty()) {
            builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener(){

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    if (negativeBtnRun != null) {
                        negativeBtnRun.run();
                    }
                    dialog = null;
                    dialogInterface.cancel();
                }
            });
        }
        // The dialog is stored before it is returned, so isShowing turns true at creation, even
        // before show is called.
        dialog = builder.create();
        return dialog;
    }

    public static void showAlert(Activity activity, String msg, String positiveBtn, Runnable positiveBtnRun) {
        AlertCtrl.showAlertOnUiThread(activity, msg, positiveBtn, null, positiveBtnRun, null);
    }

    public static void showMessage(DordatixGenericActivity dordatixGenericActivity, String msg, String positiveBtn) {
        AlertCtrl.showAlertOnUiThread(dordatixGenericActivity, msg, positiveBtn, null, null, null);
    }

    /**
     * Reflects the shared field, not the dialog's real visibility: it is true from creation until
     * a button click or dismiss clears it.
     */
    public static boolean isShowing() {
        return dialog != null;
    }

    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.cancel();
            }
            // Runs only if cancel did not throw; if cancel throws, the exception is printed and
            // the field keeps its old value.
            dialog = null;
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Both building and showing happen inside the posted task, because Android dialogs must be
     * created and shown on the UI thread; runOnUiThread runs the task at once when the caller is
     * already on that thread.
     */
    public static void showAlertOnUiThread(final Activity activity, final String msg, final String positiveBtn, final String negativeBtn, final Runnable positiveBtnRun, final Runnable negativeBtnRun) {
        Runnable showTask = new Runnable(){

            @Override
            public final void run() {
                AlertCtrl.createAlertDialog(activity, msg, positiveBtn, negativeBtn, positiveBtnRun, negativeBtnRun).show();
            }
        };
        activity.runOnUiThread(showTask);
    }

    /**
     * Shows a single button labelled with the platform's localized OK string.
     */
    public static void showOkAlert(Activity activity, String msg, DoneListener doneListener) {
        AlertCtrl.showAlertOnUiThread(activity, msg, BApp.getLocalizedString(android.R.string.ok), null, new Runnable(){

            @Override
            public final void run() {
            }
        }, null);
    }

    public static interface DoneListener {
    }

}
