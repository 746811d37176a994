package com.dordatix.android.kit.weather.install.software.home.selecthome;

import androidx.annotation.NonNull;

import com.dordatix.base.model.home.Home;
import com.dordatix.installer.base.ui.BlockView;

import java.util.List;

/**
 * Contract between the home selection screen and SelectHome.
 */
public class SelectHomeContract {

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
         * Header values are the station name and town that SelectHome reads from the install
         * parameters.
         */
        void showHeader(@NonNull final String stationName, @NonNull final String stationTownDescription);

        /**
         * Only homes that passed SelectHome's filter are passed here, and the list may be empty.
         */
        void showHomes(@NonNull final List<Home> homes);

        void showAssignError();
    }

    /**
     * Represents the interior of the corresponding BlockController, which handles actions from
     * the view.
     */
    public interface Interactor {

        void onRetry();

        /**
         * homeId is the home the device is assigned to.
         */
        void onHomeSelected(@NonNull String homeId);

        void onCreateHome();

        /**
         * Asks for the homes to be loaded and shown.
         */
        void onLoadHomes();
    }
}
