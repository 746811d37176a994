package com.dordatix.android.kit.weather.install.software.home.createhome;

import androidx.annotation.NonNull;

import com.dordatix.base.model.home.Home;
import com.dordatix.installer.base.ui.BlockView;

import java.util.List;

/**
 * Contract between the create-home screen and the block that creates the home.
 */
public class CreateHomeContract {

    /**
     * Knowledge that represents the whole view (with all sub-views inside) presented by the
     * corresponding controller.
     */
    public interface View extends BlockView {

        void showLoading();

        /**
         * Set the interactor that will handle user interaction with our view
         *
         * @param interactor the interactor to set
         */
        void setInteractor(@NonNull Interactor interactor);

        /**
         * Display the home migration text built from the two given values.
         */
        void showMigrationText(@NonNull final String name, @NonNull final String errorText);

        /**
         * Existing homes, passed so the name field can check a new name against them.
         */
        void showHomes(@NonNull final List<Home> homes);

        /**
         * Shows a retryable error and returns the loading button to idle.
         */
        void showCreateHomeFailure();
    }

    /**
     * Represents the interior of the corresponding BlockController, which handles actions from
     * the view.
     */
    public interface Interactor {

        void onCreateHomeClicked();

        /**
         * Carries the name to create. Retries call it again with the same name.
         */
        void onHomeNameEntered(@NonNull final String name);

        void onViewCreated();
    }
}
