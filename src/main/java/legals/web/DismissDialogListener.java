/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package legals.web;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
