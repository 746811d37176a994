package app.theme;

import android.content.DialogInterface;

/**
 * Dialog click handler that dismisses the dialog whatever item or button was clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
