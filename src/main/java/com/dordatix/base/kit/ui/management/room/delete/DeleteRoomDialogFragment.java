/*
 * Hosts the delete-room flow in a dialog for one room key passed through the fragment arguments.
 * onCreate reads the key and has the interactor injected. onCreateDialog then builds the
 * DeleteRoomView, wires its listener to the interactor and attaches the contract view; onDestroy
 * detaches it again. The DeleteRoomContractView wrapper reaches back into this fragment's roomView
 * and dialog to show results.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class DeleteRoomDialogFragment
        extends DialogFragment
{
    public static final String TAG = "DeleteRoomDialogFragment";
    private static final String ARG_ROOM_KEY = "ARG_ROOM_KEY";

    @NonNull
    public static DeleteRoomDialogFragment newInstance(@NonNull String homeId,
                                                       @NonNull String roomId)
    {
        RoomKey roomKey = new RoomKey(homeId, roomId);
        return newInstance(roomKey);
    }

    @NonNull
    public static DeleteRoomDialogFragment newInstance(@NonNull RoomKey roomKey)
    {
        DeleteRoomDialogFragment fragment = new DeleteRoomDialogFragment();

        Bundle args = new Bundle();
        // The key lives in the arguments bundle so it survives the fragment being recreated by the
        // FragmentManager; this requires RoomKey to be Parcelable.
        args.putParcelable(ARG_ROOM_KEY, roomKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Inject
    protected DeleteRoomContract.Interactor interactor;

    private RoomKey roomKey;

    private DeleteRoomContract.View view;

    /**
     * Package-private so DeleteRoomContractView can update it; it stays null if onCreateDialog
     * found no activity.
     */
    DeleteRoomView roomView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        // Fails fast when the fragment was built without newInstance, before injection or any view
        // work happens.
        if ((arguments == null) || (!arguments.containsKey(ARG_ROOM_KEY)))
        {
            throw new IllegalArgumentException(
                    "Missing required arguments, use new instance pattern."
            );
        }

        AndroidSupportInjection.inject(this);

        roomKey = arguments.getParcelable(ARG_ROOM_KEY);

        view = new DeleteRoomContractView(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        FragmentActivity activity = getActivity();

        if (activity == null)
        {
            Logger.error("Activity is null.");
        }
        else
        {
            roomView = new DeleteRoomView(activity);

            // The listener must be set before the view is attached to the dialog window, because
            // attaching triggers onRequestRoom.
            roomView.listener = new DeleteRoomView.Listener()
            {
                @Override
                public final void onRequestRoom()
                {
                    interactor.requestRoom(roomKey);
                }

                @Override
                public final void onDismiss()
                {
                    dismiss();
                }

                @Override
                public final void onDelete()
                {
                    interactor.deleteRoom(roomKey);
                }
            };

            // Attaching here, before the dialog shows, lets the room request fired on window
            // attach reach presentViewModel.
            interactor.attachView(view);
        }

        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(roomView)
                .create();

        Window window = dialog.getWindow();
        if (window == null)
        {
            Logger.error("Window is null.");
        }
        else
        {
            // Removes the title area so the dialog shows only the custom view.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The interactor clears its view only if it is this same instance, so a newer attached
        // view is left in place.
        interactor.detachView(view);
    }

    public void show(@NonNull FragmentManager fragmentManager)
    {
        // Using TAG lets callers find the dialog again with findFragmentByTag.
        show(fragmentManager, TAG);
    }
}
