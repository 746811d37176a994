/*
 * Handles the reply to a WacSetup's /configure HTTP call. A 2xx response advances the setup flow
 * reached through the setup's listener. A non-2xx status or an I/O failure resets the flow's
 * state, then reports a WacError with code 5 and reason 32 that carries the flow's failedStep and
 * configuration. With no listener set, only logging happens, and a listener that is set must be a
 * ConfigureFailureHandler.
 */
package discovery;

import com.dordatix.logger.Logger;

import java.io.IOException;

public final class ConfigureCallback implements HttpClient.HttpResponseCallback {

    public final WacSetup setup;

    public ConfigureCallback(WacSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccessful()) {
            Logger.info("Configure succeeded");
            WacSetup.SetupListener listener = setup.listener;
            if (listener != null) {
                ((ConfigureFailureHandler) listener).flow.advanceStep();
            }
        } else {
            Logger.info("Configure failed : http code %d", response.status.statusCode);
            WacSetup.SetupListener listener = setup.listener;
            if (listener != null) {
                WacSetupFlow flow = ((ConfigureFailureHandler) listener).flow;
                // The state is reset before the error is built, so failedStep is read after the
                // reset and the callback sees a flow that has already been reset.
                flow.resetState();
                WacError error = new WacError(5, 32, "Wac http call /configure failed.", flow.failedStep, flow.configuration);
                flow.callback.onWacError(error);
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        Logger.info("Configure fail : %s", e.getMessage());
        WacSetup.SetupListener listener = setup.listener;
        if (listener != null) {
            WacSetupFlow flow = ((ConfigureFailureHandler) listener).flow;
            flow.resetState();
            // An I/O failure gives the same code, reason and message as a non-2xx status, so the
            // receiver cannot tell the two apart from the WacError.
            WacError error = new WacError(5, 32, "Wac http call /configure failed.", flow.failedStep, flow.configuration);
            flow.callback.onWacError(error);
        }
    }
}
