package app.moduleui;

import com.dordatix.base.kit.ui.DialogErrorView;

public final class ErrorViewListener implements DialogErrorView.ActionListener {
    public final RenameDialogView view;

    @Override
    public final void onCancel() {
        final RenameDialogView view = this.view;
        // 8, 4 and 0 are GONE, INVISIBLE and VISIBLE: the error is hidden, loading keeps its space
        // and the dialog is shown.
        view.errorView.setVisibility(8);
        view.loadingView.setVisibility(4);
        view.dialogView.setVisibility(0);
    }

    @Override
    public final void onRetry() {
        final RenameDialogView view = this.view;
        // Retry dismisses the dialog rather than resending the request.
        if (view.listener != null) {
            view.listener.onDismiss();
        }
    }

    public ErrorViewListener(final RenameDialogView view) {
        this.view = view;
    }
}
