/*
 * Builds the TCP kit from a given BonjourManager through one static method.
 */
package com.dordatix.obveza.tcp;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.obveza.ObvezaKit;

public class ObvezaTCPModule {

    public static ObvezaKit provideKit(BonjourManager bonjourManager) {
        return new ObvezaTCPKit(bonjourManager);
    }
}
