/*
 * Four named states the Wi-Fi install flow can be in.
 */
package com.dordatix.libraries.module_install.v2.install.ctrl.wifi.type;

public enum EWifiFsmState {
    eNotInitialized,
    eIdle,
    eGetList,
    eConnectToSpot
}
