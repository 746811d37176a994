package reconnect;

import app.workflow.Block;

import com.dordatix.obveza.ObvezaConnection;

import obveza.tags.ObvezaLogTags;

/**
 * After a firmware update without Bluetooth on (InstallFlows' setupFlow), drops the link to the
 * station so that it restarts on its new firmware and can be found and paired again (the
 * app.workflow twin of the kit's ObvezaClose): the connection's listener is detached and it is
 * disconnected; the step ends at once, without waiting for the station.
 */
public final class ReconnectStep extends Block {

    public ReconnectStep() {
        addOutput(ObvezaLogTags.serviceTag);
    }

    @Override
    public void start() {
        ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        connection.setListener(null);
        connection.disconnect();
        done();
    }
}
