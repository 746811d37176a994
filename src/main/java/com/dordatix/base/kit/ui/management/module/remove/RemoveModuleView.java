/*
 * Builds the removal dialog's body from one layout holding content, buttons, loading and error
 * views, and turns clicks into cancel or confirm calls on a Listener. The fragment sets the
 * Listener and switches the package-visible child views as the interactor reports progress.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.kit.ui.R;

@SuppressLint("ViewConstructor")
class RemoveModuleView extends FrameLayout {

    interface Listener {
        void onCancelRequested();

        void onConfirmRequested();
    }

    // Views
    View contentView;
    View buttonsView;
    View loadingView;
    DialogErrorView errorView;

    // Listener
    Listener listener = null;

    /**
     * Inflates into this FrameLayout itself, then adds a LayoutTransition so switches between
     * content, loading and error views are animated.
     */
    RemoveModuleView(Context context) {
        super(context);

        // Inflate view
        LayoutInflater.from(context).inflate(R.layout.kui_dialog_module_remove, this);

        // Set layout animations
        setLayoutTransition(new LayoutTransition());

        // Initialize views
        contentView = findViewById(R.id.remove_module_content);
        buttonsView = findViewById(R.id.remove_module_buttons);
        loadingView = findViewById(R.id.remove_module_loading);
        // The cast requires the layout's remove_module_error view to be a DialogErrorView, or
        // construction throws.
        errorView = (DialogErrorView) findViewById(R.id.remove_module_error);

        // Initialize views event
        OnClickListener onClickListener = view -> onButtonClick(view);
        // The error view's primary action confirms again, which retries the removal, and its
        // secondary action cancels.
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

        // Setup buttons
        findViewById(R.id.remove_module_cancel).setOnClickListener(onClickListener);
        findViewById(R.id.remove_module_confirm).setOnClickListener(onClickListener);
    }

    /**
     * Both buttons share one click listener; ids other than cancel and confirm are ignored.
     */
    private void onButtonClick(View view) {
        // Retrieve view identifier
        int id = view.getId();

        // Manage cancel
        if (id == R.id.remove_module_cancel) {
            notifyCancel();
        } else if (id == R.id.remove_module_confirm) {
            notifyConfirm();
        }
    }

    /**
     * Clicks that come before the fragment assigns listener do nothing.
     */
    private void notifyCancel() {
        // Check listener
        if (null != listener) {
            // Notify cancel
            listener.onCancelRequested();
        }
    }

    private void notifyConfirm() {
        // Check listener
        if (null != listener) {
            // Notify confirm
            listener.onConfirmRequested();
        }
    }
}
