package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.workflow.Block;

/**
 * Closes the Obveza connection and finishes without waiting for the device.
 */
public class ObvezaClose extends Block {

    public ObvezaClose() {
        addProvidedParameter(ObvezaParameters.obvezaService);
    }

    @Override
    public final void execute() {



        // The service must be present; ObvezaClose does not check it for null.
        final ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        //Detach the listener and disconnect the service
        service.setListener(null);
        service.disconnect();

        // Finishes right away, unlike ObvezaBtClose, which waits for a response.
        finish();

    }

}
