package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle the logic when there is only one eligible home in account
 */
public class IsSingleHome extends BaseIfBlock {

    private final HomeNotifier homeNotifier;
    private List<ModuleType> moduleTypes;

    /**
     * Constructor
     * @param homeNotifier Home Notifier
     * @param moduleTypes List of module types that would make the home not eligible
     */
    public IsSingleHome(HomeNotifier homeNotifier, List<ModuleType> moduleTypes) {
        this.homeNotifier = homeNotifier;
        this.moduleTypes = moduleTypes;
        addProvidedParameter(RequestParameters.currentHomeId);
    }

    /**
     * Evaluates true when exactly one home is eligible. The current home always counts, so true
     * means every other home holds at least one excluded module type.
     */
    @Override
    public final void initialize(BlockContext context) {

        final String currentHomeId = getRequiredParameter(RequestParameters.currentHomeId);

        Home currentHome = homeNotifier.get(currentHomeId);
        // When the current home is gone, the error is logged and evaluate is never called.
        if (currentHome == null) {
            final IllegalStateException e = new IllegalStateException("Installed home no longer inside the user account.");
            Logger.exceptionLogger.log(e);
            return;
        }

        ImmutableList<Home> homes = homeNotifier.get();
        // Same as above: a null home list ends the block with no result evaluated.
        if (homes == null) {
            final IllegalStateException e = new IllegalStateException("Account no longer have homes...");
            Logger.exceptionLogger.log(e);
            return;
        }

        List<Home> homeList = new ArrayList<>();

        for (Home home: homes) {
            if (isEligibleHome(home, currentHomeId)) {
                homeList.add(home);
            }
        }
        evaluate(homeList.size() == 1);
    }

    /**
     * Check if the home is eligible
     * @param home Current home
     * @param currentHomeId Current home Id
     * @return true if the home is the current one or contains none of the excluded module types, false else
     */
    private boolean isEligibleHome(Home home, String currentHomeId) {
        // The current home counts whatever modules it holds.
        if (home.id().equals(currentHomeId)) {
            return true;
        } else {
            List<Module> modules = home.moduleList();
            // A home with a null module list has nothing to exclude it, so it is eligible.
            if (modules != null) {
                for (Module module : modules) {
                    if (moduleTypes.contains(module.type())) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
