package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.model;

import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.ObvezaChannelState;

/**
 * Obveza data of the Fsm
 */
public class ObvezaFsmModel
{
    /**
     * Null until the Obveza FSM handles its first channel action.
     */
    public ObvezaChannelState channelState;
}
