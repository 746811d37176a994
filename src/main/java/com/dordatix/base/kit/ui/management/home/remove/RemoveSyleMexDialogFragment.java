/*
 * Shows a dialog asking the user to confirm removing their access to a home, identified by the id
 * given to newInstance. onCreate checks the arguments, injects the interactor and builds a View
 * adapter over the content view. onCreateDialog creates that content view, wires its cancel button
 * to dismiss and its confirm button to the interactor, then attaches the adapter and requests the
 * title. onDestroy detaches the adapter so the interactor stops calling into it.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.logger.Logger;

import dagger.android.support.AndroidSupportInjection;

public class RemoveSyleMexDialogFragment extends DialogFragment {
    public static final String TAG = "RemoveSyleMexDialogFragment";

    private static final String ARG_HOME_ID = "ARG_HOME_ID";

    /**
     * Stores homeId in the arguments bundle, which the system keeps when it recreates the
     * fragment, so onCreate can always read it back.
     */
    public static RemoveSyleMexDialogFragment newInstance(String homeId) {
        RemoveSyleMexDialogFragment fragment = new RemoveSyleMexDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_HOME_ID, homeId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A fragment built with the bare constructor has no home id and fails here, before
        // injection runs.
        if (args == null || !args.containsKey(ARG_HOME_ID)) {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }

        // Must come before onCreateDialog, which calls methods on the injected interactor field.
        AndroidSupportInjection.inject(this);

        this.homeId = args.getString(ARG_HOME_ID);
        // Every adapter method reads contentView, which is assigned only in onCreateDialog, so the
        // interactor may call these only after the dialog has been created.
        this.view = new RemoveSyleMexContract.View() {

            @Override
            public void showTitle(String title) {
                // Formats the home name into the title string resource.
                contentView.titleView.setText(contentView.getContext()
                        .getString(R.string.KIT__LEAVE_HOME_DIALOG_TITLE, title));
            }

            @Override
            public void showLoading() {
                // Turns off back-key cancelling while removal runs; showError turns it back on.
                getDialog().setCancelable(false);
                contentView.loadingView.setVisibility(View.VISIBLE);
                contentView.errorView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showError(FormattedError errorViewModel) {
                getDialog().setCancelable(true);
                // The error replaces both the message and the buttons, so the error view's own
                // actions now provide cancel and retry.
                contentView.errorView.setViewModel(errorViewModel, true);
                contentView.errorView.setVisibility(View.VISIBLE);
                contentView.loadingView.setVisibility(View.INVISIBLE);
                contentView.contentView.setVisibility(View.GONE);
                contentView.buttonsView.setVisibility(View.GONE);
            }

            @Override
            public void close() {
                dismiss();
            }
        };
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.error("Activity is null.");
        } else {
            this.contentView = new RemoveSyleMexView(activity);
            // Cancel only dismisses; confirm hands removal to the interactor, which then drives
            // loading, error and close through the adapter.
            this.contentView.listener = new RemoveSyleMexView.Listener() {

                @Override
                public void onCancel() {
                    dismiss();
                }

                @Override
                public void onConfirm() {
                    interactor.removeUserAccessFromHome(homeId);
                }
            };

            // Attaching before requestData matters because requestData updates the title
            // synchronously and skips the view if none is attached.
            this.interactor.attachView(view);
            this.interactor.requestData(homeId);
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(this.contentView)
                .create();

        Window window = dialog.getWindow();
        if (window == null) {
            Logger.error("Window is null.");
        } else {
            // Drops the dialog's own title bar; the title is shown inside the content view
            // instead.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, posted errors or a late close from the interactor no longer reach this
        // fragment's views.
        this.interactor.detachView(view);
    }

    /**
     * Uses TAG so the dialog can be found again through the fragment manager.
     */
    public void show(FragmentManager fragmentManager) {
        this.show(fragmentManager, TAG);
    }

    private RemoveSyleMexContract.View view;
    private String homeId;

    /**
     * Set in onCreateDialog; the adapter and listeners read its child views directly.
     */
    RemoveSyleMexView contentView;

    /**
     * Assigned by injection in onCreate and shared with the adapter between attachView and
     * detachView.
     */
    @SuppressWarnings("WeakerAccess")
    protected RemoveSyleMexContract.Interactor interactor;
}
