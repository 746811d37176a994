/*
 * Maps an ObvezaSequence to a fixed timeout value: five sequences have their own numbers and every
 * other sequence gets 22.
 */
package com.dordatix.libraries.base_install_obveza.helpers;

import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

public class TimeoutMapper {

    public static int timeoutFor(ObvezaSequence seq) {
        // Switching on a null sequence throws NullPointerException.
        switch (seq) {
            case SEQUENCE_WIFI_JOIN:
                return 55;
            case SEQUENCE_NETW_CHECK:
                return 50;
            case SEQUENCE_MODULES_GET:
                return 10000;
            case SEQUENCE_WIFI_GET:
                return 50;
            case SEQUENCE_CAM_RESET_CAMERA:
                return 30;
            default:
                return 22;
        }
    }
}
