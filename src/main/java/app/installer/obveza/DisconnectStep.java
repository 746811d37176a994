package app.installer.obveza;

import com.dordatix.obveza.ObvezaConnection;

import app.workflow.Block;
import obveza.tags.ObvezaLogTags;

/**
 * Closes the Obveza connection and completes at once, with no device request.
 */
public final class DisconnectStep extends Block {
    public DisconnectStep() {
        addOutput(ObvezaLogTags.serviceTag);
    }

    @Override
    public final void start() {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        connection.setListener(null);
        connection.disconnect();
        done();
    }
}
