package actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder;

/**
 * Click listener of a NuiDialogBuilder dialog button, chosen by action: 1 is the positive button.
 * Like the builder's other button listeners, it reports which as 0 and leaves the dialog open.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final NuiDialogBuilder builder;
    public final AlertDialog dialog;

    public DialogActionClickListener(int action, NuiDialogBuilder builder, AlertDialog dialog) {
        this.action = action;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.action == 1) {
            this.builder.positiveButtonListener.onClick(this.dialog, 0);
        }
    }
}
