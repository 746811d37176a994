/*
 * Drives the Obveza session from queued actions. A CreateChannelAction connects the bridge over
 * the action's streams, and a CloseRestartChannelAction tears the session down and reinitializes
 * it. Both paths store a new ObvezaChannelState in the model given to the base class and then call
 * changeState with eCreateChannel. onStateChanged always sets the state to eIdle, and the FSM
 * keeps the session API it was built with for both paths.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.obveza.fsm;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions.CloseRestartChannelAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions.CreateChannelAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions.ObvezaBaseAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.model.ObvezaFsmModel;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.EObvezaFsmState;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.ObvezaChannelState;
import com.dordatix.libraries.module_install.v2.install.generic.fsm.InstallFSMBaseImpl;
import com.dordatix.library.utils.log.Log;

/**
 * Applies Obveza actions to the session bridge and records the resulting channel state in a
 * ObvezaFsmModel.
 */
public class InstallObvezaFsm extends InstallFSMBaseImpl
{
    /**
     * Both action paths use this API, and its facade holds the bridge that is connected and
     * restarted.
     */
    ObvezaSessionApi obvezaApi;

    @Override
    public final void handleAction(Object action)
    {
        // Every action must implement ObvezaBaseAction or this cast throws. Other ObvezaBaseAction
        // types are ignored.
        ObvezaBaseAction obvezaAction = (ObvezaBaseAction)action;

        if (obvezaAction instanceof CreateChannelAction)
        {
            CreateChannelAction newAction = (CreateChannelAction)obvezaAction;
            // The boolean from connectAction is stored as it is, so a failed connect still reaches
            // eCreateChannel with connected false; readers must check channelState to tell success
            // from failure.
            boolean result = obvezaApi.facade.bridge.connectAction(newAction.channel.inputStream, newAction.channel.outputStream, false);

            ((ObvezaFsmModel)model).channelState = new ObvezaChannelState(result);

            changeState(EObvezaFsmState.eCreateChannel);
        }
        else if (obvezaAction instanceof CloseRestartChannelAction)
        {
            // This listener is built here and called directly below, not passed to the session
            // API, so the restart path always records connected true without checking anything
            // returned by reinitialize.
            ObvezaSessionApi.RestartSessionListener listener = new ObvezaSessionApi.RestartSessionListener()
            {
                @Override
                public void onRestart()
                {
                    ((ObvezaFsmModel)model).channelState = new ObvezaChannelState(true);
                    changeState(EObvezaFsmState.eCreateChannel);
                }
            };

            // Restart the obveza session: block notifications, release native resources, then reinitialize
            ObvezaBridgeFacade facade = obvezaApi.facade;
            try
            {
                // Each 100 ms pause runs on the thread calling handleAction, so a restart blocks
                // that thread for at least 200 ms.
                Thread.sleep(100L);
            }
            catch (InterruptedException e)
            {
                // An interrupt only cuts the pause short: it is logged and the restart goes on,
                // and the thread's interrupt status stays cleared.
                Log.exception(e);
            }
            facade.bridge.setBlockNotificationFromObveza();
            facade.bridge.cleanJNIPeripheralRessources();
            try
            {
                Thread.sleep(100L);
            }
            catch (InterruptedException e)
            {
                Log.exception(e);
            }
            // reinitialize(true) runs only after both pauses, and onRestart then runs right away
            // on this same thread.
            facade.reinitialize(true);
            listener.onRestart();
        }
    }

    @Override
    public final void onStateChanged()
    {
        // This override ignores which state was entered and always sets eIdle.
        setState(EObvezaFsmState.eIdle);
    }

    public InstallObvezaFsm(ObvezaSessionApi obvezaApi)
    {
        // The model starts with channelState null, and it stays null until a channel action is
        // handled.
        super(EObvezaFsmState.eNotInitialized, new ObvezaFsmModel());
        this.obvezaApi = obvezaApi;
    }
}
