/*
 * Timer controller for Bluetooth steps whose enum gives each timer's length: 25 seconds for
 * scanning and 10 for connecting.
 */
package com.dordatix.libraries.base_install.install.bluetooth.helper;

public class BTCtrlTimer
extends TimerCtrlBase {

    public static enum ETimerType {

        eScanTimer(25),
        eConnectTimer(10);

        public final int seconds;

        private ETimerType(int seconds) {
            this.seconds = seconds;
        }
    }

}
