/*
 * Inflates the rename layout into a frame and exposes the name input and the loading indicator for
 * the callbacks to drive. The cancel and confirm buttons share one click handler that tells the
 * listener, passing the entered name on confirm.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

class RenameRoomView extends FrameLayout
{

	interface Listener
	{
		void onCancel();
		void onConfirm(@Nullable String name);
	}

	/**
	 * Set by the fragment after construction; clicks that arrive before it is set are dropped by
	 * the null checks.
	 */
	Listener listener;

	HomeKitNameTextInputView nameInputView;
	View loadingView;

	RenameRoomView(@NonNull final Context context)
	{
		super(context, null, 0);

		LayoutInflater.from(context).inflate(R.layout.kui_dialog_room_rename, this);

		// Animates changes to this frame's children when they appear, disappear or change.
		setLayoutTransition(new LayoutTransition());

		nameInputView = findViewById(R.id.rename_room_name);
		loadingView = findViewById(R.id.rename_room_loading);

		final OnClickListener buttonOnClickListener = this::onButtonClick;
		findViewById(R.id.rename_room_cancel).setOnClickListener(buttonOnClickListener);
		findViewById(R.id.rename_room_confirm).setOnClickListener(buttonOnClickListener);
	}

	private void onButtonClick(final View view)
	{
		final int id = view.getId();
		// Both buttons route through here; a click with any other id does nothing.
		if (id == R.id.rename_room_cancel)
		{
			final Listener localListener = listener;
			if (localListener != null)
			{
				localListener.onCancel();
			}
		}
		else if (id == R.id.rename_room_confirm)
		{
			final Listener localListener = listener;
			if (localListener != null)
			{
				localListener.onConfirm(nameInputView.getName());
			}
		}
	}
}
