/*
 * Applies interactor results to the fragment's dialog and input view. It reaches into the
 * fragment's roomView, so it works only after onCreateDialog has built that view.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;

class RenameRoomViewCallbacks  implements RenameRoomContract.View
{
	final RenameRoomDialogFragment fragment;

	RenameRoomViewCallbacks(@NonNull final RenameRoomDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void presentViewModel(@NonNull final Room room, @NonNull final Home home)
	{
		fragment.roomView.nameInputView.setViewModel(HomeKitNameValidationParameters.buildForRoom(home, room.id()), room.name());
	}

	@Override
	public void displayLoading()
	{
		// Blocks back-press and outside-tap dismissal while the rename is in flight; displayError
		// turns it back on.
		fragment.getDialog().setCancelable(false);
		fragment.roomView.loadingView.setVisibility(View.VISIBLE);
	}

	@Override public void displayError(@NonNull final FormattedError error)
	{
		fragment.getDialog().setCancelable(true);

		final RenameRoomView view = fragment.roomView;

		final CharSequence title = error.getTitle();
		final CharSequence description = error.getDescription();

		// With title "Invalid name" and an empty description, the text is "Invalid name."; with
		// the description "Too long", it is "Invalid name. Too long".
		final CharSequence errorText = TextUtils.isEmpty(description) ? title + "." : title + ". " + description;
		view.nameInputView.showError(errorText.toString());
		view.loadingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void displaySuccess()
	{
		fragment.dismiss();
	}
}
