/*
 * Sends the workflow's time zone string to the device as an IE set request and finishes the block
 * when the device answers. The string is passed unchanged to IeFactory.convertTimezone and sent
 * through the obvezaService from the workflow. On a timeout, install error 17 is stored for
 * ShowProductInstallError and an ObvezaInstallException goes to the context, which leaves the
 * block unfinished.
 */
package com.dordatix.installer.obveza.android.block.setie;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.block.ObvezaBlock;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIERequestFrame;

public class ObvezaSetTimeZone extends ObvezaBlock
{
    public ObvezaSetTimeZone() {
        this.addProvidedParameter(ObvezaParameters.obvezaService);
        this.addProvidedParameter(SharedParameters.timeZone);
    }
    
    @Override
    public final void execute() {
        super.execute();
        // Both timeZone and obvezaService are required, and the time zone is logged before sending
        // so that the value sent can be seen in the log.
        final String timeZone = this.getRequiredParameter(SharedParameters.timeZone);
        Logger.log("setting timeZone: %s", timeZone);
        // execute returns right after sending, and the block finishes only in onResponse.
        this.getRequiredParameter(ObvezaParameters.obvezaService).sendFrame(new SetIERequestFrame(5, 0, IeFactory.convertTimezone(timeZone), new ObvezaRequestFrame.Listener() {
            @Override
            public final boolean onTimeout() {
                Logger.log("SetIEResponse TIMEZONE TIMEOUT");
                // The error is set before handleException so that the error display can read it.
                ObvezaSetTimeZone.this.setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(17, "IE request timeout"));
                ObvezaSetTimeZone.this.context.handleException(new ObvezaInstallException());
                return true;
            }
            
            @Override
            public final void onResponse(final Object o) {
                Logger.log("SetIEResponseFrame TIMEZONE");
                // The response object is ignored, so any answer counts as success.
                ObvezaSetTimeZone.this.finish();
            }
        }));
    }

    @Override
    public final ObvezaInstallStep createInstallStep() {
        // The step number 9 differs from the IE type 5 used in the frame.
        return new ObvezaInstallStep(9, "OBVEZA_SET_TIME_ZONE");
    }
}
