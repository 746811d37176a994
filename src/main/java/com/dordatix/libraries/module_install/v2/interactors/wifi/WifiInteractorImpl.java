/*
 * Connects a Wi-Fi state machine to a presenter. Scan and connect requests are forwarded to the
 * machine, and onStateUpdated turns its state updates into device-list, connection or error
 * callbacks. setPresenter stores the listener before registering with the machine and calling
 * initWifi, so updates caused by initialisation already find a listener. onDestroy removes the
 * registration.
 */
package com.dordatix.libraries.module_install.v2.interactors.wifi;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.fsm.InstallWifiFsm;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.model.InstallWifiFsmModel;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.type.EWifiFsmState;
import com.dordatix.libraries.module_install.v2.install.generic.fsm.InstallFSMBaseImpl;

public class WifiInteractorImpl implements InstallFSMBaseImpl.UpdateFsmStateInstanceListener,
                                           WifiInteractor
{

    WifiInteractorListener listener;
    InstallWifiFsm         fsm;

    public WifiInteractorImpl(InstallWifiFsm fsm) {
        this.fsm = fsm;
    }

    @Override
    public final void onDestroy() {
        fsm.removeListener(this);
    }

    @Override
    public final void setPresenter(BasePresenter<WifiInteractorListener> presenter) {
        // Assigned before addListener so that the first state update does not reach a null
        // listener.
        listener = (WifiInteractorListener) presenter;
        fsm.addListener(this);
        // Wi-Fi initialisation starts only once a presenter is set, and calling setPresenter again
        // runs initWifi again.
        fsm.initWifi();
    }

    @Override
    public final void onStop() {}

    @Override
    public final void onStateUpdated(Object _state, Object _model)
    {
        // Both casts assume the machine passes its own state enum and model; any other types throw
        // ClassCastException.
        EWifiFsmState     state = (EWifiFsmState) _state;
        InstallWifiFsmModel  model = (InstallWifiFsmModel) _model;

        new StringBuilder("state:").append(state);

        switch(state) {
            case eGetList:
                // An empty scan result is reported as an error with the code __WIFI_DEV_ERROR, not
                // as an empty list. The WifiDevices constructor keeps devices non-null, so size
                // can be checked directly.
                if(model.wifiDevices.devices.size() > 0 )
                    listener.onDevicesListed( model.wifiDevices );
                else
                    listener.onError( new java.lang.Error("__WIFI_DEV_ERROR") );
                break;
            case eConnectToSpot:
                // A connection counts as successful only when the reported spot is secured; an
                // unsecured spot goes to onError with __CONN_SPOT_ERROR.
                if( model.connectionSpot.secured )
                    listener.onConnected( model.connectionSpot );
                else
                    listener.onError( new java.lang.Error("__CONN_SPOT_ERROR") );
                break;
            // Any other state produces no callback.
            default:
                break;
        }

    }

    @Override
    public final void connectToSpot(String ssid, String password) {
        // The result arrives later through onStateUpdated in the state eConnectToSpot.
        fsm.connectToSpot(ssid, password );
    }

    @Override
    public final void getDeviceList() {
        // The scan result arrives later through onStateUpdated in the state eGetList.
        fsm.scanDevices();
    }
}
