/*
 * Forwards a tap on the button built from the builder's cancel-key text to the builder's
 * cancelButtonListener, passing the built dialog and 0.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final NuiDialogBuilder builder;
    public final AlertDialog dialog;

    public ActionButtonClickListener(NuiDialogBuilder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the builder at tap time, so it must still be non-null then.
        this.builder.cancelButtonListener.onClick(this.dialog, 0);
    }
}
