package com.dordatix.base.kit.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * Dialog content that shows a formatted error in place of the dialog's normal content, with a
 * button to retry and a button to cancel. The buttons are reported to the one listener set.
 */
public class DialogErrorView extends DialogView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until a listener is set; the buttons then do nothing.
     */
    public ActionListener listener;

    public DialogErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public DialogErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The primary button is reported as a retry, the secondary one as a cancel.
     */
    public void setListener(final Listener listener) {
        this.listener = listener == null ? null : new ActionListener() {
            @Override
            public void onRetry() {
                listener.onPrimaryAction();
            }

            @Override
            public void onCancel() {
                listener.onSecondaryAction();
            }
        };
    }

    /**
     * Shows the error with both buttons.
     */
    public void showError(FormattedError error) {
        setViewModel(error, true);
    }

    /**
     * Shows the error's title and description. With showButtons, the first action of the error
     * labels the retry button (OK when it has none) and a cancel button follows.
     */
    public void setViewModel(FormattedError error, boolean showButtons) {
        setTitle(error.title);
        setMessage(error.description);
        buttonContainer.removeAllViews();
        if (!showButtons) {
            return;
        }
        CharSequence retryText = getContext().getText(android.R.string.ok);
        if (error.actions != null && !error.actions.isEmpty()) {
            final FormattedErrorAction action = error.actions.get(0);
            if (action != null && action.text != null) {
                retryText = action.text;
            }
        }
        addPositiveButton(retryText, v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
        addNegativeButton(getContext().getText(android.R.string.cancel), v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * Told which button of the error was pressed, as primary and secondary action.
     */
    public interface Listener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * Told which button of the error was pressed, as retry and cancel.
     */
    public interface ActionListener extends Listener {
        void onRetry();

        void onCancel();

        @Override
        default void onPrimaryAction() {
            onRetry();
        }

        @Override
        default void onSecondaryAction() {
            onCancel();
        }
    }
}
