/*
 * Inflates the removal dialog's layout into a FrameLayout, exposes its title, loading, content,
 * buttons and error children as fields, and forwards user actions to one Listener. The cancel
 * button and the error view's secondary action both reach onCancel; the confirm button and the
 * error view's primary action both reach onConfirm, so a retry repeats the removal request.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.kit.ui.R;
import com.dordatix.logger.Logger;

class RemoveSyleMexView extends FrameLayout {

    interface Listener {
        void onCancel();
        void onConfirm();
    }

    RemoveSyleMexView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.kui_dialog_home_remove_access, this);

        // Animates layout changes among this frame's children.
        setLayoutTransition(new LayoutTransition());

        titleView = findViewById(R.id.remove_home_access_title);
        loadingView = findViewById(R.id.remove_home_access_loading);
        contentView = findViewById(R.id.remove_home_access_content);
        buttonsView = findViewById(R.id.remove_home_access_buttons);
        errorView = findViewById(R.id.remove_home_access_error);

        // One click handler serves both buttons and tells them apart by view id.
        OnClickListener listener = RemoveSyleMexView.this::onClick;

        // Closing the error cancels, retrying confirms again.
        errorView.setListener(new DialogErrorView.Listener() {
            @Override
            public void onSecondaryAction() {
                notifyCancel();
            }

            @Override
            public void onPrimaryAction() {
                notifyConfirm();
            }
        });

        findViewById(R.id.remove_home_access_cancel).setOnClickListener(listener);
        findViewById(R.id.remove_home_access_confirm).setOnClickListener(listener);
    }


    private void onClick(View view) {
        int id = view.getId();

        if(id == R.id.remove_home_access_cancel){
            notifyCancel();
        } else if(id == R.id.remove_home_access_confirm){
            notifyConfirm();
        } else {
            // Only the cancel and confirm buttons are registered, so other ids just log.
            Logger.error("Unhandled touch event: %s.", id);
        }
    }

    private void notifyCancel() {
        // Read into a local so the null check and the call see the same listener.
        Listener listener = this.listener;
        if(listener != null){
            listener.onCancel();
        }
    }

    private void notifyConfirm() {
        Listener listener = this.listener;
        if(listener != null){
            listener.onConfirm();
        }
    }


    /**
     * Set by the dialog fragment after construction; taps before that are dropped.
     */
    Listener listener;

    TextView titleView;

    View loadingView;

    View contentView;
    View buttonsView;
    DialogErrorView errorView;
}
