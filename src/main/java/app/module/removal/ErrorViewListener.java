/*
 * Connects the error view's actions to the dialog: Retry starts the removal again for the same
 * module key through the fragment's presenter, and Cancel dismisses the dialog.
 */
package app.module.removal;

import com.dordatix.base.kit.ui.DialogErrorView;

public final class ErrorViewListener implements DialogErrorView.ActionListener {
    public final RemoveModuleView view;

    public ErrorViewListener(RemoveModuleView v) {
        view = v;
    }

    @Override
    public final void onRetry() {
        RemoveModuleView.DismissListener errorListener = view.dismissListener;
        if (errorListener != null) {
            RemoveModuleDialogFragment dialogFragment = errorListener.onModuleRemovalError();
            // loadModule resets the retry count, makes the dialog non-cancelable and shows the
            // loading view again.
            dialogFragment.presenter.loadModule(dialogFragment.moduleKey);
        }
    }

    @Override
    public final void onCancel() {
        RemoveModuleView.DismissListener listener = this.view.dismissListener;
        if (listener != null) {
            listener.onModuleRemovalCanceled();
        }
    }
}
