/*
 * Adapts interactor callbacks onto the dialog fragment by reaching into its renameView and
 * isBridge fields directly, so the fragment's form must exist before any callback runs.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.text.TextUtils;
import android.view.View;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.logger.Logger;

class RenameModuleDialogView implements RenameModuleContract.View {

  final RenameModuleDialogFragment dialog;

  RenameModuleDialogView(final RenameModuleDialogFragment moduleRenameDialogFragment) {
    dialog = moduleRenameDialogFragment;
  }

  @Override
  public void presentViewModel(final Module module, final Home home) {
    final ModuleType moduleType = module.type();
    if (moduleType == null) {
      Logger.error("Module has no type.");
    } else {
      // Left unchanged when the type is missing, so the dialog keeps its previous choice of rename
      // call.
      dialog.isBridge = moduleType.isBridgeType();
    }

    dialog.renameView.nameInput.setViewModel(HomeKitNameValidationParameters
        .buildForModule(home, module.id()), module.name());
  }

  @Override
  public void displayLoading() {
    // Blocks back-press and outside-touch dismissal while a rename request is in flight, and
    // displayError restores it.
    dialog.getDialog().setCancelable(false);
    dialog.renameView.loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void displayError(final FormattedError error) {
    dialog.getDialog().setCancelable(true);
    final RenameModuleView renameView = dialog.renameView;
    final CharSequence errorMessage;
    CharSequence errorTitle = error.getTitle();
    CharSequence errorDescription = error.getDescription();
    // Joins title and description. For example, title "Name taken" with an empty description gives
    // "Name taken.", and with description "Try another" gives "Name taken. Try another".
    if (TextUtils.isEmpty(errorDescription)) {
      errorMessage = errorTitle + ".";
    } else {
      errorMessage = errorTitle + ". " + errorDescription;
    }
    renameView.nameInput.showError(errorMessage.toString());
    renameView.loadingView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void displaySuccess() {
    // Success just closes the dialog, and onDestroy then detaches this view.
    dialog.dismiss();
  }
}
