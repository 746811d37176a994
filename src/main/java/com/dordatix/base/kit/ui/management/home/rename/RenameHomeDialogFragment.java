/*
 * Hosts the rename dialog: it reads the home id from its arguments, gets an interactor by
 * injection, builds the input layout and wires its buttons to dismissal or a rename request. The
 * View wrapper created in onCreate is attached to the interactor when the dialog is built and
 * detached in onDestroy, so results reach this fragment only while it lives. The dialog's content
 * view must exist before the interactor is asked for data, because the wrapper writes into it.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.logger.Logger;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class RenameHomeDialogFragment extends DialogFragment {

    public final static String TAG = RenameHomeDialogFragment.class.getSimpleName();

    private final static String ARG_HOME_ID = "ARG_HOME_ID";

    @Inject
    protected RenameHomeContract.Interactor interactor;

    private RenameHomeContract.View view;

    /**
     * Set in onCreateDialog; the View wrapper reads its input and loading views directly.
     */
    RenameHomeView renameView;

    private String homeId;

    public static RenameHomeDialogFragment newInstance(String homeId) {
        final RenameHomeDialogFragment fragment = new RenameHomeDialogFragment();

        final Bundle extras = new Bundle();
        extras.putString(ARG_HOME_ID, homeId);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Fails fast when built without newInstance, since every later step needs the home id.
        if (args == null || !args.containsKey(ARG_HOME_ID)) {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }

        // Injection must run before the interactor is used in onCreateDialog and onDestroy.
        AndroidSupportInjection.inject(this);

        this.homeId = args.getString(ARG_HOME_ID);
        this.view = new RenameHomeViewImpl(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog;

        final FragmentActivity context = getActivity();
        if (context == null) {
            Logger.error("Activity is null.");
        } else {
            this.renameView = new RenameHomeView(context);
            this.renameView.listener = new RenameHomeView.Listener() {
                @Override
                public final void onCancel() {
                    dismiss();
                }

                @Override
                public final void onConfirm(String newName) {
                    // A null name is ignored and no loading state is shown.
                    if (newName != null) {
                        interactor.renameHome(homeId, newName);
                    }
                }
            };
            // Attach before requesting data so presentViewModel can fill the name field with the
            // current name.
            this.interactor.attachView(this.view);
            this.interactor.requestData(this.homeId);
        }

        dialog = new AlertDialog.Builder(context).setView(this.renameView).create();

        Window window = dialog.getWindow();
        if (window == null) {
            Logger.error("Window is null.");
        } else {
            // Removes the title bar so only the inflated layout shows.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.interactor.detachView(this.view);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

}
