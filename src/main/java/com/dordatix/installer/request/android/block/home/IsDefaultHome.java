/*
 * Looks up the home stored in currentHomeId through the home notifier and answers true only when
 * that home's name is null.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Retrieves home of <code>RequestParameters.currentHomeId</code>
 *
 * Return true to <code>Home.Name == null</code>
 */
public class IsDefaultHome extends BaseIfBlock {

    private HomeNotifier homeNotifier;

    public IsDefaultHome(HomeNotifier homeNotifier) {
        this.homeNotifier = homeNotifier;
        addProvidedParameter(RequestParameters.currentHomeId);
    }

    @Override
    public final void initialize(BlockContext context) {
        String homeId = getRequiredParameter(RequestParameters.currentHomeId);
        Home home = homeNotifier.get(homeId);
        // A missing home is treated as a broken state, so the block throws instead of choosing a
        // branch.
        if (home == null) {
            throw new IllegalStateException("Home with device cannot be null [id = " + homeId + "]");
        }
        else {
            // An empty name "" yields false here, while GetHomeOfDevice treats it as a new home.
            evaluate(home.name() == null);
        }
    }
}
