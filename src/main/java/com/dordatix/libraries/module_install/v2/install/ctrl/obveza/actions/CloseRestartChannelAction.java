package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions;

/**
 * Marker action that restarts the Obveza session and reopens the channel.
 */
public class CloseRestartChannelAction implements ObvezaBaseAction
{
}
