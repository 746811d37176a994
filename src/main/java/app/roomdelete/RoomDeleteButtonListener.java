package app.roomdelete;

import android.view.View;

/**
 * Buttons of the room delete dialog: "Delete" asks the presenter to delete the fragment's room,
 * "Cancel" and "OK" (a room that still holds modules) close the dialog. (The room-delete branches of
 * the merged click classes app.velreto.ProductActionClickListener, DialogActionClickListener and
 * app.ui.handlers.ViewClickHandler, whose other branches belong to other screens.) Clicks before the
 * dialog's listener is set do nothing.
 */
@SuppressWarnings("deprecation")
public final class RoomDeleteButtonListener implements View.OnClickListener {
    public final RoomDeleteDialogView dialogView;
    public final boolean confirm;

    public RoomDeleteButtonListener(final RoomDeleteDialogView dialogView, final boolean confirm) {
        this.dialogView = dialogView;
        this.confirm = confirm;
    }

    @Override
    public final void onClick(final View view) {
        final RoomDeleteDialogView.RoomDeleteDialogListener listener = dialogView.listener;
        if (listener == null) {
            return;
        }
        final RoomDeleteDialogFragment fragment = ((RoomDeleteDialogFragment.DialogListener) listener).fragment;
        if (confirm) {
            // The dialog stays open: the presenter shows loading, then an error or closes it.
            fragment.presenter.onDeleteRequested(fragment.roomKey);
        } else {
            fragment.dismiss();
        }
    }
}
