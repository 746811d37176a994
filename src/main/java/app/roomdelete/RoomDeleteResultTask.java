package app.roomdelete;

import android.view.View;

import com.dordatix.base.model.error.FormattedError;

import java.util.List;

/**
 * Outcome of a room delete request, run on the presenter's handler: with an error, the first
 * formatted error replaces the dialog's content (the dialog becomes cancelable again); without one
 * the room is gone and the dialog closes. Nothing happens once no dialog is attached.
 */
@SuppressWarnings("deprecation")
public final class RoomDeleteResultTask implements Runnable {
    public final RoomDeletePresenter presenter;
    public final Error error;

    public RoomDeleteResultTask(final RoomDeletePresenter presenter, final Error error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public final void run() {
        final DialogHost view = presenter.view;
        if (view == null) {
            return;
        }
        final RoomDeleteDialogFragment fragment = ((RoomDeleteDialogHolder) view).fragment;
        if (error == null) {
            fragment.dismiss();
            return;
        }
        final List<FormattedError> errors = presenter.resourceProvider.formatErrors(error);
        // An empty list leaves the dialog as it is.
        if (errors.isEmpty()) {
            return;
        }
        fragment.getDialog().setCancelable(true);
        final RoomDeleteDialogView dialogView = fragment.dialogView;
        dialogView.errorView.showError(errors.get(0));
        dialogView.loadingView.setVisibility(View.GONE);
        // INVISIBLE keeps the content's space, so the dialog keeps its size while the error shows.
        dialogView.dialogContent.setVisibility(View.INVISIBLE);
        dialogView.errorView.setVisibility(View.VISIBLE);
    }
}
