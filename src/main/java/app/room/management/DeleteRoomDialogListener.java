/*
 * Routes the error dialog's buttons to the listener of the delete-room view: the primary button
 * confirms and the secondary button cancels.
 */
package app.room.management;

import com.dordatix.homemanagement.kit.ui.DialogErrorView;
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomView;

public final class DeleteRoomDialogListener implements DialogErrorView.Listener {

    public final DeleteRoomView view;

    public DeleteRoomDialogListener(DeleteRoomView paramDeleteRoomView) {
        view = paramDeleteRoomView;
    }

    @Override
    public final void onPrimaryAction() {
        // The listener is read at click time and may be null, in which case the click is ignored.
        DeleteRoomView.Listener callback = view.getListener();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public final void onSecondaryAction() {
        DeleteRoomView.Listener callback = view.getListener();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
