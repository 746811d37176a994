/*
 * Shows a list of formatted errors in an AlertDialog built around an ErrorDialogView, optionally
 * with a retry choice. newInstance stores the errors and the retry flag in the arguments. onCreate
 * reads them back from saved state first, otherwise from the arguments. onSaveInstanceState writes
 * them under the same keys so a recreated fragment finds them. Choosing an action dismisses the
 * dialog and hands the action to the injected interactor; retry dismisses and notifies the
 * optional callback.
 */
package com.dordatix.base.kit.ui.error;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.logger.Logger;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ErrorDialogFragment extends HiltBaseFragment {

    /**
     * Fragment tag used by show(FragmentManager).
     */
    public static final String TAG = "ErrorDialogFragment";

    private static final String ARG_ERRORS = "ARG_ERRORS";
    private static final String ARG_SHOW_RETRY = "ARG_SHOW_RETRY";

    @Nullable
    private ErrorDialogView dialogView;

    private ArrayList<FormattedError> errors;
    private boolean showRetry;

    @Nullable
    private Callback callback;

    @Inject
    protected ErrorContract.Interactor interactor;

    public interface Callback {
        void onRetryRequested();
    }

    public static ErrorDialogFragment newInstance(
            final FormattedError error,
            final boolean showRetry) {
        // Wraps the single error in a one-element list.
        return newInstance(Collections.singletonList(error), showRetry);
    }

    public static ErrorDialogFragment newInstance(List<FormattedError> errors, boolean showRetry) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();

        Bundle args = new Bundle();
        // Copied into an ArrayList because a Bundle stores parcelable lists only as ArrayList.
        args.putParcelableArrayList(ARG_ERRORS, new ArrayList<>(errors));
        args.putBoolean(ARG_SHOW_RETRY, showRetry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Before onCreateDialog runs, the view does not exist yet and only the flag is stored.
        // After that, the view is presented again with the new flag.
        if (dialogView != null) {
            dialogView.present(errors, showRetry, cancelable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args;
        // Saved state takes priority over the arguments, so the values written by
        // onSaveInstanceState are used after recreation.
        if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = getArguments();
        }

        // Both keys must be present, so a fragment built without newInstance fails here at once.
        if (args == null || !args.containsKey(ARG_ERRORS) || !args.containsKey(ARG_SHOW_RETRY)) {
            throw new IllegalStateException("Missing required arguments, use new instance pattern.");
        }

        // The interactor was injected on attach (HiltBaseFragment).

        errors = args.getParcelableArrayList(ARG_ERRORS);
        showRetry = args.getBoolean(ARG_SHOW_RETRY);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.warn("Activity is null.");
        } else {
            dialogView = new ErrorDialogView(activity);
            dialogView.present(errors, showRetry, isCancelable());

            dialogView.listener = new ErrorDialogView.Listener() {

                @Override
                public void onActionSelected(FormattedErrorAction errorAction) {
                    // Each callback dismisses the dialog first, then passes the choice on.
                    dismiss();
                    interactor.startAction(errorAction);
                }

                @Override
                public void onRetryRequested() {
                    dismiss();
                    if (callback != null) {
                        callback.onRetryRequested();
                    }
                }

                @Override
                public void onCloseRequested() {
                    dismiss();
                }
            };
        }

        final Dialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();

        Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn("Window is null.");
        } else {
            // Requests a window without a title bar.
            window.requestFeature(STYLE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(ARG_ERRORS, errors);
        outState.putBoolean(ARG_SHOW_RETRY, showRetry);
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the dialog under TAG.
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

}
