/*
 * Connects the dialog's error view to the delete flow: retry sends the delete request again
 * through the presenter, and cancel dismisses the fragment.
 */
package app.roomdelete;

import com.dordatix.base.kit.ui.DialogErrorView;

@SuppressWarnings("deprecation")
public final class RoomDeleteErrorViewListener implements DialogErrorView.ActionListener {
    public final RoomDeleteDialogView dialogView;

    public RoomDeleteErrorViewListener(final RoomDeleteDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onRetry() {
        final RoomDeleteDialogView.RoomDeleteDialogListener listener = this.dialogView.listener;
        // The listener stays null until onCreateDialog assigns the dialog listener; until then
        // both actions do nothing.
        if (listener != null) {
            final app.roomdelete.RoomDeleteDialogFragment fragment = ((RoomDeleteDialogFragment.DialogListener) listener).fragment;
            fragment.presenter.onDeleteRequested(fragment.roomKey);
        }
    }

    @Override
    public final void onCancel() {
        final RoomDeleteDialogView.RoomDeleteDialogListener listener = this.dialogView.listener;
        if (listener != null) {
            ((app.roomdelete.RoomDeleteDialogFragment.DialogListener) listener).fragment.dismiss();
        }
    }
}
