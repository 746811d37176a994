/*
 * Dialog button listener that dismisses the dialog and then ends the legal web-view activity with
 * a fixed result code; which button was pressed is ignored.
 */
package legals.web;

import android.content.DialogInterface;

import com.dordatix.legals.LegalsWebViewActivity;

public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public final LegalsWebViewActivity activity;

    public CloseDialogListener(LegalsWebViewActivity legalsWebViewActivity) {
        this.activity = legalsWebViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LegalsWebViewActivity activity = this.activity;
        dialogInterface.dismiss();
        // Closes the screen with result code 42
        activity.setResult(42);
        // finish() comes after setResult, because a result set after finishing would not reach the
        // caller.
        activity.finish();
    }
}
