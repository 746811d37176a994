package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Contract for the screen that asks for keeping existing configuration
 */
public interface AskKeepExistingNetworkConfigurationContract {

    interface View extends BlockView {

        /**
         * Receives the SSID of the selected network.
         */
        void showNetworkName(String networkName);

        void setInteractor(Interactor interactor);
    }

    interface Interactor {

        /**
         * true keeps the current configuration, false resets it.
         */
        void onKeepExistingChoice(boolean keepExistingConfiguration);
    }
}
