/*
 * If-block that reads the shared cache-needed Boolean and takes its true or false branch based on
 * it; DisableCacheForPairing writes this same parameter.
 */
package com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing;

import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

public class IsCacheNeededForPairing extends BaseIfBlock {

    /**
     * Shared by both pairing blocks, so it works as one flag between them.
     */
    public static final BlockParameter<Boolean> cacheNeededParameter = new AnyParameter<>("IsCacheNeededForPairing", false);

    public IsCacheNeededForPairing() {
        super();
        addProvidedParameter(cacheNeededParameter);
    }

    @Override
    public final void initialize(final BlockContext blockContext) {
        // The value is unboxed here, so it must be non-null; TRUE evaluates to the true branch,
        // anything else to the false branch.
        if (getRequiredParameter(cacheNeededParameter)) {
            evaluate(Boolean.TRUE);
        } else {
            evaluate(Boolean.FALSE);
        }
    }

}
