/*
 * Maps the interactor's callbacks onto the DeleteRoomView held by the dialog fragment. Each
 * callback shows or hides that view's loading, error, content and button areas and sets whether
 * the dialog can be cancelled. Every method reads fragment.roomView, so onCreateDialog must have
 * built that view before any callback arrives.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.view.View;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.room.Room;

import java.util.List;

class DeleteRoomContractView
        implements DeleteRoomContract.View
{
    final DeleteRoomDialogFragment fragment;

    DeleteRoomContractView(@NonNull DeleteRoomDialogFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void presentViewModel(@NonNull final Room viewModel)
    {
        DeleteRoomView roomView = fragment.roomView;

        List<String> moduleList = viewModel.moduleIdList();
        // A room with a null or empty module list gets the OK message and a confirm button
        // labelled delete. Any other room gets the other message, cancel relabelled OK and confirm
        // hidden, leaving only a way to close.
        if ((moduleList == null) || (moduleList.isEmpty()))
        {
            roomView.messageView.setText(R.string.KIT__ROOM_DELETE_OK_MESSAGE);
            roomView.confirmButton.setText(R.string.KIT__DELETE);
        }
        else
        {
            roomView.messageView.setText(R.string.KIT__ROOM_DELETE_KO_MESSAGE);
            roomView.cancelButton.setText(R.string.KIT__OK);
            roomView.confirmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayLoading()
    {
        // Stops the user from cancelling the dialog while the delete runs; displayError allows
        // cancelling again.
        fragment.getDialog().setCancelable(false);

        DeleteRoomView roomView = fragment.roomView;

        roomView.loadingView.setVisibility(View.VISIBLE);
        roomView.errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayError(@NonNull FormattedError formattedError)
    {
        fragment.getDialog().setCancelable(true);

        DeleteRoomView roomView = fragment.roomView;

        roomView.errorView.setViewModel(formattedError, true);
        roomView.errorView.setVisibility(View.VISIBLE);
        roomView.loadingView.setVisibility(View.INVISIBLE);
        // Content and buttons are removed so only the error view remains, with its retry and close
        // actions.
        roomView.contentView.setVisibility(View.GONE);
        roomView.buttonsView.setVisibility(View.GONE);
    }

    @Override
    public void displaySuccess()
    {
        fragment.dismiss();
    }
}
