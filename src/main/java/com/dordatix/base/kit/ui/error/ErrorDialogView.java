package com.dordatix.base.kit.ui.error;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.dordatix.R;

import java.util.List;

/**
 * Content of the error dialog: each error's title (only when there are several), description and
 * action buttons, then a retry button when asked for and a close button when the dialog may be
 * cancelled. Every button reports to listener; without a listener a tap does nothing.
 */
public final class ErrorDialogView extends LinearLayout {

    public interface Listener {
        void onActionSelected(FormattedErrorAction errorAction);

        void onRetryRequested();

        void onCloseRequested();
    }

    public Listener listener;

    public ErrorDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the content, so presenting again (e.g. when the cancelable state changes) replaces
     * the previous buttons.
     */
    public void present(List<FormattedError> errors, boolean showRetry, boolean cancelable) {
        removeAllViews();
        boolean showTitles = errors.size() != 1;
        for (FormattedError error : errors) {
            if (showTitles) {
                addText(error.title);
            }
            if (!TextUtils.isEmpty(error.description)) {
                addText(error.description);
            }
            if (error.actions != null) {
                for (final FormattedErrorAction action : error.actions) {
                    addButton(action.text, view -> {
                        if (listener != null) {
                            listener.onActionSelected(action);
                        }
                    });
                }
            }
        }
        if (showRetry) {
            addButton(getContext().getString(R.string.KIT__RETRY), view -> {
                if (listener != null) {
                    listener.onRetryRequested();
                }
            });
        }
        if (cancelable) {
            addButton(getContext().getString(R.string.KIT__CLOSE), view -> {
                if (listener != null) {
                    listener.onCloseRequested();
                }
            });
        }
    }

    private void addText(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        addView(textView);
    }

    private void addButton(CharSequence text, View.OnClickListener clickListener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(clickListener);
        addView(button);
    }
}
