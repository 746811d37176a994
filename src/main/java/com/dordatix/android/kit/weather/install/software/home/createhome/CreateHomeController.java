/*
 * Android screen where the user names a new home during migration. createView builds a
 * CreateHomeView in code, wires its listener and asks the interactor to push its initial state
 * through onViewCreated. A submitted name is stored and sent to the interactor, and the stored
 * name is sent again when the user retries from the failure dialog. The show methods update the
 * name input, migration text and the loading state of the validate button.
 */
package com.dordatix.android.kit.weather.install.software.home.createhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

import java.util.List;

public class CreateHomeController extends BlockController implements CreateHomeContract.View {

    /**
     * Last name submitted through the listener; retryCreateHome sends it again, and it stays null
     * if nothing was submitted yet.
     */
    private String homeName;
    @Nullable
    private CreateHomeContract.Interactor interactor;
    private CreateHomeView homeView;

    /**
     * A name is stored and forwarded only when an interactor is set; without one the input is
     * dropped and nothing is recorded.
     */
    private CreateHomeView.CreateHomeListener listener = homeName -> {
        if (interactor != null) {
            this.homeName = homeName;
            interactor.onHomeNameEntered(homeName);
        }
    };

    @Override
    public final View createView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        // The view is built directly from the container's context instead of being inflated from a
        // layout.
        homeView = new CreateHomeView(container.getContext(), null);
        homeView.setListener(listener);

        // setInteractor must run before createView, or the interactor never learns the view exists
        // and only an error is logged.
        if (interactor != null) {
            interactor.onViewCreated();
        } else {
            Logger.error("Interactor should not be null when view created. See SelfPresentingInteractorSwitchBlock");
        }
        return homeView;
    }

    @Override
    public final void setInteractor(@NonNull final CreateHomeContract.Interactor i) {
        interactor = i;
    }

    @Override
    public final void showHomes(@NonNull final List<Home> homes) {
        // Existing homes feed the name validation model, and the localized default home name is
        // passed as the field's preset text.
        homeView.nameInput.setViewModel(HomeKitNameValidationParameters.buildForHome(homes, null),
                homeView.getContext().getString(R.string.KW__MY_HOME));
    }

    @Override
    public final void showMigrationText(@NonNull final String name, @NonNull final String errorText) {
        // The migration text is a formatted string taking the home name and error text as its two
        // arguments.
        homeView.migrationTextView.setText(homeView.migrationTextView.getContext()
                .getString(R.string.KW__HOME_MIGRATION_CREATE_HOME, name, errorText));
    }

    @Override
    public final void showLoading() {
        // Only the button state changes here; the failure path below sets it back to IDLE.
        homeView.validateButton.setState(LoadingButton.LoadingButtonState.LOADING);
    }

    @Override
    public final void showCreateHomeFailure() {
        Logger.error("displayHomeCreationFailure");
        final ErrorDialogFragment fragment = ErrorDialogFragment.newInstance(
                new FormattedError.Builder(R.drawable.icon_error, getContext().getString(R.string.KW__ERROR))
                        .description(getContext().getString(R.string.LIR__CREATE_HOME_FAILURE))
                        .build(),
                true);
        // Retrying the dialog sends the stored name to the interactor again without asking the
        // user for it.
        fragment.setCallback(this::retryCreateHome);
        // The button is set back to idle before the dialog is shown, so the loading state does not
        // stay on screen.
        homeView.validateButton.setState(LoadingButton.LoadingButtonState.IDLE);
        // getContext is cast to AppCompatActivity, so this controller has to be hosted in one.
        fragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager());
    }

    private void retryCreateHome() {
        // Reads the field into a local once, so the null check and the call use the same
        // reference.
        final CreateHomeContract.Interactor interactor = this.interactor;
        if (interactor != null) {
            interactor.onHomeNameEntered(homeName);
        }
    }

    @Override
    public final boolean isActive() {
        // Clears the name input when it exists, then notifies the interactor; false is returned
        // either way.
        if (homeView != null && homeView.nameInput != null) {
            homeView.nameInput.clearInput();
        }
        if (interactor != null) {
            interactor.onCreateHomeClicked();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getContext().getString(R.string.KW__HOME_MIGRATION);
    }
}
