/*
 * Connection listener installed after the last data frame is acknowledged. It ignores connect,
 * error and close events and finishes the update task only when the connection drops.
 */
package app.firmware2;

import com.dordatix.obveza.ObvezaConnection;

public final class FrameListener implements ObvezaConnection.ConnectionListener {
    public final DataFrameCallback owner;
    
    public FrameListener(DataFrameCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onConnected() {
    }

    @Override
    public final void onError(int err) {
    }

    @Override
    public final void onDisconnected() {
        owner.owner.finish();
    }

    @Override
    public final void onClosed() {
    }
}
