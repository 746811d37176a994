/*
 * Hosts the rename form in a dialog for one module key passed through the arguments bundle.
 * onCreate injects the interactor and builds the view adapter. onCreateDialog builds the form,
 * wires its buttons to the interactor, attaches the view and requests data, and onDestroy detaches
 * it. The isBridge flag, set once module data arrives, picks which rename call a confirmed name
 * goes to.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.logger.Logger;

import dagger.android.support.AndroidSupportInjection;

public class RenameModuleDialogFragment extends DialogFragment {

  private static final String ARG_MODULE_KEY = "ARG_MODULE_KEY";
  public static final String  TAG            = "RenameModuleDialogFragment";

  RenameModuleView renameView;

  /**
   * False until presentViewModel reports a bridge type, so a confirm before data arrives uses
   * renameModule.
   */
  boolean isBridge;

  protected RenameModuleContract.Interactor interactor;

  private RenameModuleContract.View view;

  private ModuleKey moduleKey;

  public static RenameModuleDialogFragment newInstance(final String homeId, final String moduleId) {
    return newInstance(new ModuleKey(homeId, moduleId));
  }

  public static RenameModuleDialogFragment newInstance(final ModuleKey moduleKey) {
    final RenameModuleDialogFragment fragment = new RenameModuleDialogFragment();

    final Bundle args = new Bundle();
    args.putParcelable(ARG_MODULE_KEY, moduleKey);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Check mandatory arguments
    final Bundle arguments = getArguments();
    // Fails fast when the fragment was built without newInstance, before injection or any
    // interactor use.
    if (arguments == null || !arguments.containsKey(ARG_MODULE_KEY)) {
      throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
    }
    AndroidSupportInjection.inject(this);

    moduleKey = arguments.getParcelable(ARG_MODULE_KEY);
    isBridge = false;
    view = new RenameModuleDialogView(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      Logger.error("Activity is null.");
    } else {
      renameView = new RenameModuleView(activity);
      renameView.listener = new RenameModuleView.Listener() {
        @Override
        public final void onCancel() {
          RenameModuleDialogFragment.this.dismiss();
        }

        @Override
        public final void onConfirm(final String newName) {
          // A null name from the input sends nothing and leaves the dialog open.
          if (newName != null) {
            if (isBridge) {
              interactor.renameDevice(moduleKey, newName);
            } else {
              interactor.renameModule(moduleKey, newName);
            }
          }
        }
      };
      // Attach comes first because requestData only presents data to an attached view. renameView
      // must already exist because presentViewModel writes into its name input.
      interactor.attachView(view);
      interactor.requestData(moduleKey);
    }

    final Dialog materialDialog = new AlertDialog.Builder(activity)
        .setView(renameView)
        .create();
    final Window window = materialDialog.getWindow();
    if (window == null) {
      Logger.error("Window is null.");
    } else {
      // Remove the dialog's title
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
    return materialDialog;
  }

  @Override
  public void onDestroy() {
    // Detaches only this fragment's view adapter, so results that arrive later are dropped by the
    // interactor's null-view checks.
    interactor.detachView(view);
    super.onDestroy();
  }

  public void show(final FragmentManager fragmentManager) {
    show(fragmentManager, TAG);
  }


}
