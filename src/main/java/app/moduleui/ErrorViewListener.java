/*
 * Links the rename dialog's error view to its container: cancelling returns to the input form, and
 * retrying closes the dialog.
 */
package app.moduleui;

import android.view.View;
import com.dordatix.base.kit.ui.DialogErrorView;

public final class ErrorViewListener implements DialogErrorView.ActionListener {
    public final RenameDialogView view;

    @Override
    public final void onCancel() {
        final RenameDialogView view = this.view;
        // The error is hidden, loading keeps its space and the dialog is shown.
        view.errorView.setVisibility(View.GONE);
        view.loadingView.setVisibility(View.INVISIBLE);
        view.dialogView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRetry() {
        final RenameDialogView view = this.view;
        // The listener is null until the fragment installs one in onCreateDialog, so a retry
        // before that does nothing.
        if (view.listener != null) {
            view.listener.onDismiss();
        }
    }

    public ErrorViewListener(final RenameDialogView view) {
        this.view = view;
    }
}
