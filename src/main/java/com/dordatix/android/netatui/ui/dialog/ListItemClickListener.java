/*
 * Bridges a row selection in SingleChoiceView to the builder's itemsListener, passing the dialog
 * and the picked position as the which argument; the listener is read at selection time.
 */
package com.dordatix.android.netatui.ui.dialog;

public final class ListItemClickListener implements SingleChoiceView.ChoiceSelectionListener {

    public final NuiDialogBuilder dialogParams;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ListItemClickListener(final NuiDialogBuilder dialogParams, final androidx.appcompat.app.AlertDialog dialog) {
        this.dialogParams = dialogParams;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(final int position) {
        this.dialogParams.itemsListener.onClick(this.dialog, position);
    }
}
