/*
 * Wraps any given ObvezaKit in a new BtIapKit.
 */
package com.dordatix.lib_obveza_bt.iap;

import com.dordatix.obveza.ObvezaKit;

public class BtIapStackModule {
    public static ObvezaKit wrapKit(ObvezaKit base) {
        return new BtIapKit(base);
    }
}
