/*
 * Forwards a tap on the button built from the builder's dismiss-key text to the builder's
 * dismissButtonListener, passing the built dialog and 0.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final NuiDialogBuilder builder;
    public final AlertDialog dialog;

    public SecondaryButtonClickListener(NuiDialogBuilder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.builder.dismissButtonListener.onClick(this.dialog, 0);
    }
}
