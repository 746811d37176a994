/*
 * Carries interactor results into the dialog fragment by writing straight into its rename layout
 * and dialog, so the fragment's renameView must already be built when any method runs.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import android.text.TextUtils;
import android.view.View;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;

import java.util.List;

class RenameHomeViewImpl implements RenameHomeContract.View {

    final RenameHomeDialogFragment fragment;

    RenameHomeViewImpl(RenameHomeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void presentViewModel(Home home, List<Home> homes) {
        // Validation parameters come from all homes plus the id of the one being renamed.
        HomeKitNameValidationParameters viewModel = HomeKitNameValidationParameters.buildForHome(homes, home.id());
        this.fragment.renameView.nameInput.setViewModel(viewModel, home.name());
    }

    @Override
    public void displayLoading() {
        // The dialog can't be cancelled while the rename is in flight; displayError allows it
        // again.
        this.fragment.getDialog().setCancelable(false);
        this.fragment.renameView.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayError(FormattedError error) {
        this.fragment.getDialog().setCancelable(true);

        final RenameHomeView render = this.fragment.renameView;

        CharSequence content = error.getTitle();
        CharSequence description = error.getDescription();
        // A title of "Name taken" with no description gives "Name taken."; with "Try another" it
        // gives "Name taken. Try another".
        content = TextUtils.isEmpty(description) ? content + "." : content + ". " + description;

        render.nameInput.showError(content.toString());
        render.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displaySuccess() {
        this.fragment.dismiss();
    }

}
