/*
 * Finds which home holds the current device by scanning every home's module list for a module
 * whose id equals the device MAC address, taken from the block parameters. At the first match it
 * stores that home's id in currentHomeId and branches on whether the home has a name. If the
 * notifier has no home list, or no module matches, it takes ERROR_DEVICE_NOT_FOUND. Homes or
 * module lists that are null are skipped rather than failing.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

/**
 * Handles the logic of getting the home of a device if necessary
 */
public class GetHomeOfDevice extends BaseSwitchBlock {

    /**
     * Switch cases
     */
    public enum Case {
        IN_NEW_HOME,
        IN_EXISTING_HOME,
        ERROR_DEVICE_NOT_FOUND,
    }

    private HomeNotifier homeNotifier;

    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    public GetHomeOfDevice(HomeNotifier homeNotifier) {
        addProvidedParameter(SharedParameters.deviceMacAddress);
        addRequiredParameter(RequestParameters.currentHomeId);
        this.homeNotifier = homeNotifier;
    }

    @Override
    public final void initialize(BlockContext context) {
        List<Home> homes = homeNotifier.get();
        final String deviceMac = getRequiredParameter(SharedParameters.deviceMacAddress);
        if (homes != null) {
            for (Home home : homes) {
                new StringBuilder("Searching in home : ").append(home.id());
                List<Module> modules = home.moduleList();
                if (modules != null) {

                    for (Module module : modules) {

                        if (deviceMac.equals(module.id())) {
                            Logger.log("Device found in home(%s)", home.id());
                            setParameter(RequestParameters.currentHomeId, home.id());
                            final String homeName = home.name();


                            // A null or empty name counts as a new home: a matching home named ""
                            // gives IN_NEW_HOME, and one named "Flat" gives IN_EXISTING_HOME.
                            if (homeName == null || homeName.isEmpty()) {
                                evaluate(Case.IN_NEW_HOME);
                            }
                            else {
                                evaluate(Case.IN_EXISTING_HOME);
                            }
                            // Returning here stops the scan at the first match and keeps the final
                            // ERROR_DEVICE_NOT_FOUND evaluate from running after a case was
                            // already chosen.
                            return;
                        }
                    }
                }
            }
        }
        evaluate(Case.ERROR_DEVICE_NOT_FOUND);
    }
}
