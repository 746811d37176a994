/*
 * Runs the installer's wifi steps as queued actions. initWifi, scanDevices and connectToSpot each
 * enqueue one action. handleAction casts that action to WifiBaseAction and, 2000 ms later on the
 * main thread, fills the InstallWifiFsmModel and calls changeState with eIdle, eGetList or
 * eConnectToSpot. The results are built from fixed values in this class, and onStateChanged does
 * nothing.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.fsm;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions.InitWifiAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions.WifiBaseAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions.WifiConnectToSpotAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.actions.WifiScanDevicesAction;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.model.InstallWifiFsmModel;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.type.EWifiFsmState;
import com.dordatix.libraries.module_install.v2.install.generic.fsm.InstallFSMBaseImpl;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.ConnectionSpot;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDeviceInformation;
import com.dordatix.libraries.module_install.v2.interactors.wifi.types.WifiDevices;

import java.util.LinkedList;

public class InstallWifiFsm extends InstallFSMBaseImpl
{

    @Override
    public final void handleAction(Object actionObj)
    {
        // The cast runs on the caller's thread, so an action of any other type throws here and
        // nothing is posted.
        WifiBaseAction action = (WifiBaseAction)actionObj;

        // Each action gets its own Handler on the main Looper, so every branch runs on the main
        // thread 2000 ms after handleAction returns, not on the caller's thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // An action that matches none of the three types reaches no branch, and
                // changeState is not called for it.
                if (action instanceof InitWifiAction)
                {
                    changeState(EWifiFsmState.eIdle);
                }
                else if (action instanceof WifiScanDevicesAction)
                {
                    // The list always has five entries, all eSecureSupported, and it replaces
                    // model.wifiDevices rather than adding to it.
                    LinkedList<WifiDeviceInformation> list = new LinkedList<>();
                    list.add(new WifiDeviceInformation("x", "Wifi2", WifiDeviceInformation.ESpotType.eSecureSupported));
                    list.add(new WifiDeviceInformation("x", "wifi dddd", WifiDeviceInformation.ESpotType.eSecureSupported));
                    list.add(new WifiDeviceInformation("x", "new network", WifiDeviceInformation.ESpotType.eSecureSupported));
                    list.add(new WifiDeviceInformation("x", "tiny chanel", WifiDeviceInformation.ESpotType.eSecureSupported));
                    list.add(new WifiDeviceInformation("x", "Entreprise", WifiDeviceInformation.ESpotType.eSecureSupported));
                    WifiDevices devices = new WifiDevices(list);
                    ((InstallWifiFsmModel)model).wifiDevices = devices;
                    changeState(EWifiFsmState.eGetList);
                }
                else if (action instanceof WifiConnectToSpotAction)
                {
                    // The spot is built from constants, not from the ssid and password in the
                    // action. It is stored before changeState, so it is already in the model when
                    // eConnectToSpot is entered.
                    ConnectionSpot connectionSpot = new ConnectionSpot(true, "", "");
                    ((InstallWifiFsmModel)model).connectionSpot = connectionSpot;
                    changeState(EWifiFsmState.eConnectToSpot);
                }

            }
        }, 2000);

        new StringBuilder("action:").append(action);
    }

    @Override
    public final void onStateChanged()
    {

    }

    public InstallWifiFsm()
    {
        // The FSM starts in eNotInitialized, and initWifi is the action that moves it to eIdle.
        super(EWifiFsmState.eNotInitialized, new InstallWifiFsmModel());
    }

    //ACTIONS INTERFACE
    public final void initWifi()
    {
        enqueue(new InitWifiAction());
    }

    public final void connectToSpot(String ssid, String password)
    {
        enqueue(new WifiConnectToSpotAction(ssid, password));
    }

    public final void scanDevices()
    {
        enqueue(new WifiScanDevicesAction());
    }

    //ACTIONS INTERFACE END

}
