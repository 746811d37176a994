package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.base.InstallParameter;
import com.dordatix.workflow.parameters.BlockParameter;

/**
 * Parameters of the product reset blocks.
 */
public final class ResetParameters {

    /** How long the product takes to reset, in seconds, as the product reports it. */
    public static final BlockParameter<Long> RESET_DURATION = new InstallParameter<>("ResetDuration");

    private ResetParameters() {
    }
}
