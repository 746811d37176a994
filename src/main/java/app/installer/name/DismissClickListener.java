/*
 * Click handler for a dialog button that only closes the dialog, whichever button was pressed.
 */
package app.installer.name;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
