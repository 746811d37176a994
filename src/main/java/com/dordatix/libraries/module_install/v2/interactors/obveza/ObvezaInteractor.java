/*
 * Declares how a presenter asks for a channel of a given type to be created, and the listener
 * callbacks that report whether creating the channel succeeded or failed.
 */
package com.dordatix.libraries.module_install.v2.interactors.obveza;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.type.ObvezaChannel;

public interface ObvezaInteractor extends BaseInteractor<ObvezaInteractor.ObvezaInteractorListener> {

    void createChannel(ObvezaChannel channelType);

    interface  ObvezaInteractorListener extends BasePresenter {
        void onChannelCreated();
        void onChannelError();
    }

}
