/*
 * Custom dialog content for deleting a room. It inflates the delete-room layout into itself and
 * keeps references to its loading, error, message and button views for DeleteRoomContractView to
 * toggle. It turns clicks into Listener callbacks. Attaching to a window triggers the room
 * request. Cancel and the error view's secondary action close the dialog, while confirm and the
 * error view's primary action both request deletion.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.kit.ui.R;

class DeleteRoomView
        extends FrameLayout
{
    interface Listener
    {
        void onRequestRoom();

        void onDismiss();

        void onDelete();
    }

    Listener listener;

    View loadingView;
    DialogErrorView errorView;

    View contentView;
    TextView messageView;

    View buttonsView;
    Button cancelButton;
    Button confirmButton;

    DeleteRoomView(@NonNull Context context)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.kui_dialog_room_delete, this);
        // Animates the visibility changes between the loading, error and content states.
        setLayoutTransition(new LayoutTransition());

        contentView = findViewById(R.id.delete_room_content);
        buttonsView = findViewById(R.id.delete_room_buttons);
        loadingView = findViewById(R.id.delete_room_loading);
        errorView = findViewById(R.id.delete_room_error);
        messageView = findViewById(R.id.delete_room_message);
        cancelButton = findViewById(R.id.delete_room_cancel);
        confirmButton = findViewById(R.id.delete_room_confirm);

        OnClickListener clickListener = this::onButtonClick;

        errorView.setListener(new DialogErrorView.Listener()
        {
            @Override
            public void onSecondaryAction()
            {
                DeleteRoomView.this.onClose();
            }

            @Override
            public void onPrimaryAction()
            {
                DeleteRoomView.this.onRetry();
            }
        });

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (listener != null)
        {
            // Fires each time the view is attached, so the room loads when the dialog shows; a
            // listener set after attachment misses this call.
            listener.onRequestRoom();
        }
    }

    private void onButtonClick(@NonNull View view)
    {
        // Compared by identity because both buttons share one click listener.
        if (view == cancelButton)
        {
            onClose();
        }
        else if (view == confirmButton)
        {
            onRetry();
        }
    }

    private void onClose()
    {
        if (listener != null)
        {
            listener.onDismiss();
        }
    }

    /**
     * Used by both the confirm button and the error view's retry action, so retrying after a
     * failure dispatches the delete again.
     */
    private void onRetry()
    {
        if (listener != null)
        {
            listener.onDelete();
        }
    }
}
