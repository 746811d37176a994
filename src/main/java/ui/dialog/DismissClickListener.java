/*
 * Dialog button handler that closes the dialog, whichever button was pressed.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public final void onClick(DialogInterface dialog, int id) {
    dialog.dismiss();
  }
}
