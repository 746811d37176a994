/*
 * Sends the country code from the workflow to the device as an IE set request, and ends the block
 * only when the device answers. The request goes through the obvezaService held in the workflow. A
 * response finishes the block. A timeout stores install error 17 under
 * ShowProductInstallError.errorParameter and passes an ObvezaInstallException to the context.
 */
package com.dordatix.installer.obveza.android.block.setie;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.block.ObvezaBlock;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.frames.ie.IeFactory;
import com.dordatix.obveza.frames.ie.SetIERequestFrame;

public class ObvezaSetCountryInfo extends ObvezaBlock
{
    public ObvezaSetCountryInfo() {
        this.addProvidedParameter(ObvezaParameters.obvezaService);
        this.addProvidedParameter(ObvezaParameters.countryInfo);
    }

    @Override
    public final void execute() {
        // Runs the ObvezaBlock part of execute before any parameter is read.
        super.execute();
        String country = this.getRequiredParameter(ObvezaParameters.countryInfo);
        // execute returns right after sending, so the block stays unfinished until one of the
        // listener callbacks runs.
        this.getRequiredParameter(ObvezaParameters.obvezaService).sendFrame(new SetIERequestFrame(8, 0, IeFactory.convertCountryInfo(country), new ObvezaRequestFrame.Listener() {
            @Override
            public final boolean onTimeout() {
                Logger.log("SetIEResponse COUNTRY TIMEOUT");
                // The error is stored before handleException so that the error display can read
                // it.
                ObvezaSetCountryInfo.this.setParameter(ShowProductInstallError.errorParameter, new ObvezaInstallError(17, "IE request timeout"));
                ObvezaSetCountryInfo.this.context.handleException(new ObvezaInstallException());
                return true;
            }
            
            @Override
            public final void onResponse(final Object o) {
                Logger.log("SetIEResponseFrame COUNTRY");
                // The response object is not inspected, so any response counts as success.
                ObvezaSetCountryInfo.this.finish();
            }
        }));
    }

    @Override
    public final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(8, "OBVEZA_SET_IE_COUNTRY");
    }
}
