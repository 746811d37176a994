/*
 * Builds the installer's components through static provider methods that the Dagger factories
 * call. The Obveza chain starts at getObvezaFacade, which puts a facade over a bridge over a new
 * Bluetooth peripheral controller. The session, common, firmware and storage APIs each wrap a
 * facade, the Obveza FSM wraps the session API, and the interactors wrap their FSM or APIs. The
 * Bluetooth side instead reuses the DordatixBluetoothCtrl singleton, which the BT FSM and the
 * error detector take. Every other provider returns a new object on each call.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import android.content.Context;

import com.dordatix.base.request.device.DeviceClient;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.BTPeripheralCtrl;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.fsm.InstallBTFsmImpl;
import com.dordatix.libraries.module_install.v2.install.ctrl.error.InstallErrorDetector;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.fsm.InstallObvezaFsm;
import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.fsm.InstallWifiFsm;
import com.dordatix.libraries.module_install.v2.interactors.bt.BTInteractor;
import com.dordatix.libraries.module_install.v2.interactors.bt.BTInteractorImpl;
import com.dordatix.libraries.module_install.v2.interactors.firmware.FirmwareInteractor;
import com.dordatix.libraries.module_install.v2.interactors.firmware.FirmwareInteractorImpl;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaInteractor;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaInteractorImpl;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaSetGetInteractor;
import com.dordatix.libraries.module_install.v2.interactors.wifi.WifiInteractor;
import com.dordatix.libraries.module_install.v2.interactors.wifi.WifiInteractorImpl;

public class ModuleInstallModule {

    /**
     * Stores the given context on the singleton before returning it. Each call therefore
     * overwrites the context that earlier callers see, and every caller gets the same instance.
     */
    static DordatixBluetoothCtrl getDordatixBluetoothCtrl(Context context) {
        DordatixBluetoothCtrl.getInstance().context = context;
        return DordatixBluetoothCtrl.getInstance();
    }

    // The providers its factories call, each the constructor the tree has for that type.

    static InstallBTFsmImpl getBTFsm(DordatixBluetoothCtrl bluetoothCtrl, InstallConfiguration configuration) {
        return new InstallBTFsmImpl(bluetoothCtrl, configuration);
    }

    static BTInteractor getBtInteractor(InstallBTFsmImpl fsm) {
        return new BTInteractorImpl(fsm);
    }

    /**
     * The constructor takes the storage API after the two clients, so the arguments are passed in
     * a different order from this method's parameters.
     */
    static FirmwareInteractor getFirmwareInteractor(ObvezaReqFirmwareApi firmwareApi, ObvezaReqStorageApi storageApi, DeviceClient deviceClient, MgtClient mgtClient, Context context) {
        return new FirmwareInteractorImpl(firmwareApi, deviceClient, mgtClient, storageApi, context);
    }

    /**
     * Takes both the Bluetooth controller and the session API, so it connects the Bluetooth and
     * Obveza sides.
     */
    static InstallErrorDetector getInstallErrorDetector(DordatixBluetoothCtrl bluetoothCtrl, ObvezaSessionApi sessionApi) {
        return new InstallErrorDetector(bluetoothCtrl, sessionApi);
    }

    static ObvezaReqCommonApi getObvezaAskHelper(ObvezaBridgeFacade facade) {
        return new ObvezaReqCommonApi(facade);
    }

    static ObvezaSessionApi getObvezaCtrl(ObvezaBridgeFacade facade) {
        return new ObvezaSessionApi(facade);
    }

    /** One facade over a bridge on the Bluetooth peripheral controller, as InstallActivityBase builds it. */
    static ObvezaBridgeFacade getObvezaFacade() {
        // Builds a new peripheral controller, bridge and facade on each call, so APIs built from
        // separate calls do not share a facade.
        return new ObvezaBridgeFacade(new ObvezaBridge(new BTPeripheralCtrl()));
    }

    /**
     * The Obveza FSM reaches the device only through the session API, which the error detector
     * also takes.
     */
    static InstallObvezaFsm getObvezaFsm(ObvezaSessionApi sessionApi) {
        return new InstallObvezaFsm(sessionApi);
    }

    static ObvezaInteractor getObvezaInteractor(InstallObvezaFsm fsm) {
        return new ObvezaInteractorImpl(fsm);
    }

    static ObvezaReqFirmwareApi getObvezaReqFirmwareApi(ObvezaBridgeFacade facade) {
        return new ObvezaReqFirmwareApi(facade);
    }

    static ObvezaReqStorageApi getObvezaReqStorageApi(ObvezaBridgeFacade facade) {
        return new ObvezaReqStorageApi(facade);
    }

    static ObvezaSetGetInteractor getObvezaSetGetInteractor(ObvezaReqStorageApi storageApi, ObvezaReqCommonApi commonApi) {
        return new ObvezaSetGetInteractor(storageApi, commonApi);
    }

    /**
     * Takes no dependencies, unlike the other FSMs.
     */
    static InstallWifiFsm getWifiFsm() {
        return new InstallWifiFsm();
    }

    static WifiInteractor getWifiInteractor(InstallWifiFsm fsm) {
        return new WifiInteractorImpl(fsm);
    }
}
