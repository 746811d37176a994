/*
 * An ObvezaState with no added behaviour; ChannelFactory maps it to a ServerChannel.
 */
package bluetooth.transport;

import com.dordatix.obveza.ObvezaState;

public final class ServerEndpoint extends ObvezaState {

    public ServerEndpoint(final String i, final String n) {
        super(i, n);
    }
}
