package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions;

/**
 * Base action that can be sent to the Obveza Fsm
 */
public interface ObvezaBaseAction
{
}
