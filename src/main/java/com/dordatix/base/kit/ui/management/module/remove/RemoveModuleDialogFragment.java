/*
 * Hosts the confirmation dialog for removing one module, whose ModuleKey travels in the fragment
 * arguments. onCreate checks the arguments, injects the interactor and builds a View wrapper.
 * onCreateDialog creates the RemoveModuleView, routes its confirm action to the interactor and
 * attaches the wrapper, and onDestroy detaches it. From then on the interactor drives the dialog:
 * loading locks cancellation, an error unlocks it and shows the error view, and success dismisses.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.logger.Logger;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class RemoveModuleDialogFragment extends DialogFragment {
    private static final String ARG_MODULE_KEY = "ARG_MODULE_KEY";

    @SuppressWarnings("WeakerAccess")
    public static final String TAG = "RemoveModuleDialogFragment";

    public static RemoveModuleDialogFragment newInstance(String homeId, String moduleId) {
        return newInstance(new ModuleKey(homeId, moduleId));
    }

    /**
     * The key is kept in the arguments bundle rather than a field, so it comes back when the
     * framework recreates the fragment; this is why ModuleKey must be Parcelable.
     */
    public static RemoveModuleDialogFragment newInstance(ModuleKey moduleKey) {
        RemoveModuleDialogFragment fragment = new RemoveModuleDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MODULE_KEY, moduleKey);
        fragment.setArguments(arguments);

        return fragment;
    }

    // Interactor
    @Inject
    protected RemoveModuleContract.Interactor interactor;

    // Members
    private ModuleKey moduleKey = null;

    // View
    @SuppressWarnings("WeakerAccess")
    RemoveModuleView moduleView = null;
    private RemoveModuleContract.View view = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Fails fast when the fragment was not built through newInstance, since every later step
        // needs the key.
        if (arguments == null || !arguments.containsKey(ARG_MODULE_KEY)) {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }

        // Injection must come before onCreateDialog and onDestroy, which both use interactor.
        AndroidSupportInjection.inject(this);

        // Retrieve module identifiers
        moduleKey = arguments.getParcelable(ARG_MODULE_KEY);

        // Create view wrapper
        this.view = new RemoveModuleContract.View() {
            @Override
            public void displayLoading() {
                // The wrapper reads moduleView when it is called, not when it is built, so it
                // works once onCreateDialog has created the view; turning off cancellation keeps
                // the dialog open while removal runs.
                getDialog().setCancelable(false);
                moduleView.loadingView.setVisibility(View.VISIBLE);
                moduleView.errorView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void displaySuccess() {
                // Success only closes the dialog; detaching from the interactor then follows in
                // onDestroy.
                dismiss();
            }

            @Override
            public void displayError(FormattedError error) {
                // Dismissal is allowed again and the content and buttons are hidden, leaving the
                // error view, whose primary action confirms again and so retries the removal.
                getDialog().setCancelable(true);
                moduleView.errorView.setViewModel(error, true);
                moduleView.errorView.setVisibility(View.VISIBLE);
                moduleView.loadingView.setVisibility(View.INVISIBLE);
                moduleView.contentView.setVisibility(View.GONE);
                moduleView.buttonsView.setVisibility(View.GONE);
            }
        };
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle wtf) {
        FragmentActivity activity = getActivity();

        // Can't find an activity, log
        if (activity == null) {
            Logger.c("Activity is null.");
        } else {
            // Create window content view
            moduleView = new RemoveModuleView(activity);
            // RemoveModuleView ignores clicks until this listener is assigned.
            moduleView.listener = new RemoveModuleView.Listener() {
                @Override
                public void onCancelRequested() {
                    dismiss();
                }

                @Override
                public void onConfirmRequested() {
                    // Each confirmation, including one from the error view, starts a complete
                    // removal with the key read in onCreate.
                    interactor.removeModule(moduleKey);
                }
            };

            // Have view attach to interactor
            interactor.attachView(view);
        }

        // Create dialog
        final Dialog dialog = new AlertDialog.Builder(activity)
                .setView(moduleView)
                .create();

        // Remove title bar
        Window window = dialog.getWindow();
        if (window == null) {
            Logger.c("Window is null.");
        } else {
            // The title bar is requested away before the dialog is shown, because window features
            // must be requested before content is installed.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Detaching also stops the interactor's module listening and cancels its pending timeout
        // and retry, so nothing calls back into this destroyed fragment.
        super.onDestroy();

        // Have view detach from interactor
        interactor.detachView(view);
    }

    /**
     * Using TAG lets callers find the shown dialog with findFragmentByTag.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
