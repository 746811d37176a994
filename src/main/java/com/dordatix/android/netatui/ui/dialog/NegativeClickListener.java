/*
 * Calls the builder's negativeButtonListener with the dialog and 0 as the which argument when the
 * negative button view is clicked.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {

    public final NuiDialogBuilder dialogParams;
    public final androidx.appcompat.app.AlertDialog dialog;

    public NegativeClickListener(final NuiDialogBuilder dialogParams, final androidx.appcompat.app.AlertDialog dialog) {
        this.dialogParams = dialogParams;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The listener is looked up on each click, so one set on the builder after construction is
        // used.
        this.dialogParams.negativeButtonListener.onClick(this.dialog, 0);
    }
}
