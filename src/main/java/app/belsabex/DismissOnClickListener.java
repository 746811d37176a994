/*
 * Dialog click handler that dismisses the dialog, whatever button was pressed; the which argument
 * is never read.
 */
package app.belsabex;

import android.content.DialogInterface;

import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public DismissOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = BelsaBexActivity.requestCode;
        dialogInterface.dismiss();
    }
}
