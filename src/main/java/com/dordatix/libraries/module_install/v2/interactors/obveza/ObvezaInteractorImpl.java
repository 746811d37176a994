/*
 * Connects a channel-creation state machine to a presenter. Requests become actions queued on the
 * machine, and the machine's state updates come back through onStateUpdated, where they are turned
 * into listener callbacks. The constructor registers with the machine straight away, so
 * setPresenter must supply the listener before the machine reports its channel-creation state.
 */
package com.dordatix.libraries.module_install.v2.interactors.obveza;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.actions.CreateChannelAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.fsm.InstallObvezaFsm;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.model.ObvezaFsmModel;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.EObvezaFsmState;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.ObvezaChannel;
import com.dordatix.libraries.module_install.v2.install.generic.fsm.InstallFSMBaseImpl;

/**
 * Turns obveza FSM state changes into presenter callbacks for channel creation.
 */
public class ObvezaInteractorImpl implements
                                        InstallFSMBaseImpl.UpdateFsmStateInstanceListener,
                                        ObvezaInteractor
{

    /**
     * Set only in setPresenter, and used as the target of every callback made from onStateUpdated.
     */
    ObvezaInteractorListener listener;
    InstallObvezaFsm fsm;

    public ObvezaInteractorImpl(InstallObvezaFsm fsm) {
        this.fsm = fsm;
        this.fsm.addListener(this);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void setPresenter(BasePresenter<ObvezaInteractorListener> presenter)
    {
        // The presenter must also implement ObvezaInteractorListener, or this cast throws
        // ClassCastException.
        listener = (ObvezaInteractorListener) presenter;
    }

    @Override public final void onStop() {
        fsm.enqueue(this);
    }

    @Override
    public final void createChannel(ObvezaChannel channelType) {
        // The action is queued rather than run directly, so its outcome arrives later through
        // onStateUpdated with the state eCreateChannel.
        fsm.enqueue( new CreateChannelAction(channelType));
    }

    @Override
    public final void onStateUpdated(Object _state, Object _model) {
        // Both casts assume the machine passes its own state enum and model; any other types throw
        // ClassCastException.
        EObvezaFsmState  state = (EObvezaFsmState) _state;
        ObvezaFsmModel   model = (ObvezaFsmModel) _model;
        new StringBuilder("obvezaFsmState:").append(state);
        switch(state) {

            case eCreateChannel:
                // Success depends only on the model's channelState.connected flag. Every state
                // other than eCreateChannel passes through the switch without a callback.
                if( model.channelState.connected ) {
                    listener.onChannelCreated();
                }
                else
                    listener.onChannelError();
                break;
        }
    }
}
