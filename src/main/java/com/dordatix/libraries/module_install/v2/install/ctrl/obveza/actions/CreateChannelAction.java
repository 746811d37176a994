package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions;

import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.ObvezaChannel;

/**
 * Asks the Obveza FSM to connect the bridge over these streams.
 */
public class CreateChannelAction implements ObvezaBaseAction
{
    public final ObvezaChannel channel;

    public CreateChannelAction(ObvezaChannel channel)
    {
        this.channel = channel;
    }
}
