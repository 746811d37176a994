/*
 * Hosts the rename dialog. It reads the room key from its arguments, gets the interactor injected,
 * builds the input view and wires its buttons to the interactor. The interactor is attached with a
 * callbacks object in onCreateDialog and detached in onDestroy, so results reach the view only
 * while the fragment lives.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;

import dagger.android.support.AndroidSupportInjection;

public class RenameRoomDialogFragment extends DialogFragment
{
	public static final String TAG = RenameRoomDialogFragment.class.getSimpleName();

	private static final String ARG_ROOM_KEY = "ARG_ROOM_KEY";

	protected RenameRoomContract.Interactor interactor;

	private RenameRoomContract.View viewCallbacks;
	private RoomKey roomKey;
	@VisibleForTesting RenameRoomView roomView;

	public static RenameRoomDialogFragment newInstance(@NonNull final String homeId, @NonNull final String roomId)
	{
		return newInstance(new RoomKey(homeId, roomId));
	}

	public static RenameRoomDialogFragment newInstance(@NonNull final RoomKey roomKey)
	{
		final RenameRoomDialogFragment fragment = new RenameRoomDialogFragment();

		final Bundle args = new Bundle();
		args.putParcelable(ARG_ROOM_KEY, roomKey);
		fragment.setArguments(args);

		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final Bundle args = getArguments();
		// Creating the fragment without newInstance throws here, because the room key is read only
		// from the arguments.
		if (args == null || !args.containsKey(ARG_ROOM_KEY))
		{
			throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
		}

		// Injection fills the interactor field, which onCreateDialog and onDestroy rely on.
		AndroidSupportInjection.inject(this);

		roomKey = args.getParcelable(ARG_ROOM_KEY);
		viewCallbacks = new RenameRoomViewCallbacks(this);
	}

	@Override public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		final FragmentActivity activity = getActivity();
		if (activity == null)
		{
			Logger.error("Activity is null.");
		}
		else
		{
			roomView = new RenameRoomView(activity);
			roomView.listener = new RenameRoomView.Listener()
			{
				@Override public void onCancel()
				{
					dismiss();
				}

				@Override public void onConfirm(@Nullable final String name)
				{
					// A null name sends no request, and the dialog stays open.
					if (name != null)
					{
						interactor.renameRoom(roomKey, name);
					}
				}
			};
			// Attach must come before requestData, because requestData presents the room only to
			// the view that is attached at that moment; reversing the order leaves the name field
			// unfilled.
			interactor.attachView(viewCallbacks);
			interactor.requestData(roomKey);
		}

		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setView(roomView)
				.create();

		final Window window = dialog.getWindow();
		if (window == null)
		{
			Logger.error("Window is null.");
		}
		else
		{
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}

		return dialog;
	}

	@Override public void onDestroy()
	{
		// The interactor clears its view only if these callbacks are still the attached ones.
		interactor.detachView(viewCallbacks);

		super.onDestroy();
	}

	public void show(@NonNull final FragmentManager fragmentManager)
	{
		show(fragmentManager, TAG);
	}
}
