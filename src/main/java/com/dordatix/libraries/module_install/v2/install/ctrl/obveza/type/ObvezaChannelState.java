package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type;

/**
 * Store information about the Obveza mode
 */
public class ObvezaChannelState
{
    /**
     * True when connectAction succeeded, and always true after a session restart.
     */
    public final boolean connected;

    public ObvezaChannelState(boolean connected)
    {
        this.connected = connected;
    }
}
