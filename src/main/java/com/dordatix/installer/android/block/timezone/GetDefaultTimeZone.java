package com.dordatix.installer.android.block.timezone;

import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.Block;

import java.util.TimeZone;

/**
 * Get the default time zone and store it in the time zone parameter
 */
public class GetDefaultTimeZone extends Block {

    public GetDefaultTimeZone() {
        addRequiredParameter(SharedParameters.timeZone);
    }

    @Override
    public void execute() {
        // Stores a zone ID such as "Europe/Paris" rather than an offset, then finishes with no
        // user input.
        setParameter(SharedParameters.timeZone, TimeZone.getDefault().getID());
        finish();
    }
}
