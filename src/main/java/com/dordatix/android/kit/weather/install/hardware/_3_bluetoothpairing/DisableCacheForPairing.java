/*
 * Workflow block that sets the shared cache-needed parameter to FALSE and finishes, so a later
 * IsCacheNeededForPairing takes its false branch.
 */
package com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing;

import com.dordatix.workflow.Block;

public class DisableCacheForPairing extends Block {

    public DisableCacheForPairing() {
        super();
        addRequiredParameter(IsCacheNeededForPairing.cacheNeededParameter);
    }

    @Override
    public final void execute() {
        // The parameter must be set before finish, so that later blocks read the new value.
        setParameter(IsCacheNeededForPairing.cacheNeededParameter, Boolean.FALSE);
        finish();
    }

}
