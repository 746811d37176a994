/*
 * Click handler for the dismiss button that closes the owning fragment through the dialog view's
 * listener.
 */
package com.dordatix.base.kit.ui.error;

import android.view.View;

/**
 * Listens to the dismiss button to close the dialog.
 */
public final class ErrorDialogDismissListener implements View.OnClickListener {

    public final ErrorDialogView dialogView;

    public ErrorDialogDismissListener(ErrorDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        ErrorDialogView.ErrorListener listener = dialogView.listener;
        // An unset listener makes the click do nothing; a set one must be a FragmentErrorListener.
        if (listener != null) {
            ((ErrorDialogFragment.FragmentErrorListener) listener).fragment.dismiss();
        }
    }
}
