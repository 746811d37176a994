/*
 * A two-way workflow block asking whether to keep the device's current network setup. execute
 * shows the SSID of the selectedWifi parameter on the view, and the interactor set during
 * initialize maps the user's boolean answer onto KEEP_CONFIG or RESET_CONFIG through evaluate.
 * getCases exposes those two outcomes to the switch base class.
 */
package com.dordatix.installer.android.block.wifi;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.context.BlockContext;

/**
 * Ask if user wants to keep existing network configuration of the device
 */
public class AskKeepExistingNetworkConfiguration extends InteractorSwitchBlock {

    public AskKeepExistingNetworkConfiguration() {
        // Registers selectedWifi, whose ssid execute reads through getRequiredParameter.
        addProvidedParameter(SharedParameters.selectedWifi);
    }

    @Override
    public Class<AskKeepExistingNetworkConfigurationContract.View> getViewClass() {
        return AskKeepExistingNetworkConfigurationContract.View.class;
    }

    @Override
    public void execute() {
        // The superclass step runs first, before the network name is pushed to the view.
        super.execute();

        // Displays the name of the network
        String networkName = getRequiredParameter(SharedParameters.selectedWifi).ssid;
        ((AskKeepExistingNetworkConfigurationContract.View) view).showNetworkName(networkName);
    }

    @Override
    public void initialize(BlockContext blockContext) {
        super.initialize(blockContext);
        ((AskKeepExistingNetworkConfigurationContract.View) view).setInteractor(new AskKeepExistingNetworkConfigurationContract.Interactor() {
            @Override
            public void onKeepExistingChoice(boolean keepExistingConfiguration) {
                // true selects KEEP_CONFIG and false selects RESET_CONFIG.
                if (keepExistingConfiguration) {
                    evaluate(Case.KEEP_CONFIG);
                } else {
                    evaluate(Case.RESET_CONFIG);
                }
            }
        });
    }

    @Override
    public Object[] getCases() {
        return Case.values();
    }

    /**
     * getCases returns these constants in this order.
     */
    public enum Case {
        KEEP_CONFIG,
        RESET_CONFIG
    }
}
