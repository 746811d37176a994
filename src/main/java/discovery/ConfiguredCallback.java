/*
 * Handles the reply to a WacSetup's configured step. A 2xx response advances the flow, and a
 * non-2xx status calls onConfigureFailed(false). An I/O failure calls onConfigureFailed with
 * whether the request's target address is link-local. Nothing beyond logging happens when the
 * setup has no listener.
 */
package discovery;

import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class ConfiguredCallback implements HttpClient.HttpResponseCallback {

    public final WacSetup setup;

    /**
     * The socket address the request was sent to; only its InetAddress is read, and only on an I/O
     * failure.
     */
    public final InetSocketAddress address;

    public ConfiguredCallback(WacSetup setup, InetSocketAddress address) {
        this.setup = setup;
        this.address = address;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccessful()) {
            Logger.info("Configured succeeded");
            WacSetup.SetupListener listener = setup.listener;
            if (listener != null) {
                ((ConfigureFailureHandler) listener).flow.advanceStep();
            }
        } else {
            Logger.info("Configured failed : http code %d", response.status.statusCode);
            WacSetup.SetupListener listener = setup.listener;
            if (listener != null)
                ((ConfigureFailureHandler) listener).onConfigureFailed(false);
        }
    }

    @Override
    public void onFailure(IOException e) {
        Logger.info("Configured fail: %s", e.getMessage());
        WacSetup.SetupListener listener = setup.listener;
        if (listener != null) {
            InetAddress remoteAddress = address.getAddress();
            boolean isLinkLocal = remoteAddress.isLinkLocalAddress();
            ((ConfigureFailureHandler) listener).onConfigureFailed(isLinkLocal);
        }
    }
}
